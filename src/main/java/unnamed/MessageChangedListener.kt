package unnamed

/** Listener a home page keeps for its unread-message count (the home page only stores it). */
interface MessageChangedListener
