package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * Tap on an employee row of the contacts lists (home list, department list, search results).
 */
fun interface EmployeeClickListener {
    fun onClick(e: Employee)
}
