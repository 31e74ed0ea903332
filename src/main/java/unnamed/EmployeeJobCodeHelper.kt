/*
 * Builds and recognises a placeholder employee and formats job codes for display, gated by a
 * show-job-id flag that setShowJobId also forwards to JobIdDisplay.
 */
package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee

object EmployeeJobCodeHelper {

    @JvmStatic
    val instance: EmployeeJobCodeHelper
        get() = this

    private var showJobId: Boolean = true

    fun createPlaceholderEmployee(): Employee {
        val employee = Employee()
        employee.uid = -1
        employee.initial = "@"
        return employee
    }

    /**
     * Matches only when uid is -1 and initial is "@" together, as set by
     * createPlaceholderEmployee.
     */
    fun isPlaceholderEmployee(employee: Employee): Boolean =
        employee.uid == -1 && "@" == employee.initial

    @JvmStatic
    fun setShowJobId(showJobId: Boolean) {
        this.showJobId = showJobId
        JobIdDisplay.setShowJobId(showJobId)
    }

    fun formatEmployeeJobCode(employee: Employee?): String {
        if (employee == null) return ""
        return formatJobCode(employee.jobCode)
    }

    /**
     * For example "A12" gives "(A12)"; a null or empty code, or a cleared flag, gives "".
     */
    fun formatJobCode(jobCode: String?): String {
        if (jobCode.isNullOrEmpty() || !showJobId) return ""
        return "($jobCode)"
    }
}
