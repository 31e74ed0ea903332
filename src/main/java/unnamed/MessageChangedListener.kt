package unnamed

/** Told when the unread message count changes: the message floor, which rebinds its rows. */
typealias MessageChangedListener = Refreshable
