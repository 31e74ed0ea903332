package unnamed

/** A floor that can rebind its rows in place, e.g. when the unread message count changes. */
interface Refreshable {
    fun refresh()
}
