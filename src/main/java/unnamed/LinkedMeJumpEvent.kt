package unnamed

/**
 * Tells the main page that a pending deep link (LinkedMe) may now be opened.
 */
class LinkedMeJumpEvent
