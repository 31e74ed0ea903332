package unnamed

/**
 * Posted on the bus when the raised centre tab is tapped again: the page under it scrolls back to
 * the top.
 */
class TriggerToTopEvent
