package unnamed

/**
 * Whether employee job numbers are shown next to names; EmployeeJobCodeHelper keeps it in step.
 */
object JobIdDisplay {

    private var showJobId: Boolean = true

    @JvmStatic
    fun isShowJobId(): Boolean = showJobId

    @JvmStatic
    fun setShowJobId(showJobId: Boolean) {
        this.showJobId = showJobId
    }
}
