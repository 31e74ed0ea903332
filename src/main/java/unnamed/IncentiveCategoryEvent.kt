package unnamed

/** Bus event: the incentive topic was tapped with a tab link (url holds "tab=true"); the tab page opens it. */
class IncentiveCategoryEvent(val url: String)
