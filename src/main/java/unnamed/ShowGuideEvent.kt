package unnamed

/**
 * Asks the main page to show a page guide. Type 10001 is the mine page's guide, which also needs
 * to know whether the page shows the customer service entry and the encouragements.
 */
class ShowGuideEvent(
    val type: Int,
    val hasCustomerServiceEntry: Boolean = false,
    val hasEncourages: Boolean = false
)
