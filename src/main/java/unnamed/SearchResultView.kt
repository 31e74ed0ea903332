package unnamed

internal interface SearchResultView:  BaseView {
    /**
     * Both result groups arrive in one call.
     */
    fun notifySearchCompleted(empResults: Collection<SearchRsp.EmpResultsBean>, deptResults: Collection<SearchRsp.DeptResultsBean>)
    fun showEmptyView()
}
