/*
 * Holds one optional Employee, which is null when none is passed.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

class EmployeeHolder(val employee: Employee? = null)
