package unnamed

/**
 * Posted on the bus when the user asks the current tab page to go back to its top.
 */
class ScrollToTopEvent
