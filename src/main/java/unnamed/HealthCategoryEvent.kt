package unnamed

/** Bus event: the health topic was tapped with a tab link (url holds "tab=true"); the tab page opens it. */
class HealthCategoryEvent(val url: String)
