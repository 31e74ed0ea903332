/*
 * Looks up an Employee by int id, and the result is nullable.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

interface EmployeeProvider {

    fun getEmployee(id: Int): Employee?
}
