package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

/**
 * A frequent contact in the contacts home list (section '★'), ahead of the employees by initial.
 */
class EmployeeItem {
    lateinit var employee: Employee
}
