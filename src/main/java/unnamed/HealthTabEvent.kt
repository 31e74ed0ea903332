package unnamed

/**
 * Asks the main page to open the workplace's health sub-tab; the link opens instead when that
 * sub-tab is not there.
 */
class HealthTabEvent(val linkUrl: String? = null)
