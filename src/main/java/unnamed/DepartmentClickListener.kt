/*
 * Single-method callback interface that receives the Department that was clicked.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

fun interface DepartmentClickListener {
    fun onClick(dept: Department)
}
