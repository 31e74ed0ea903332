package unnamed

/**
 * Posted on the bus when the number of unread messages changed; holders of a message badge read
 * the new count from RedDotCounter.
 */
class UnreadMsgEvent
