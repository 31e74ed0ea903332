package unnamed

/**
 * An adapter that follows the list: the page tells it which item is first on screen, and asks it
 * where it stands.
 */
interface PositionedAdapter {

    /** The list scrolled: [position] is the first fully visible item, less the leading items. */
    fun updatePosition(position: Int)

    /** The position last set by [updatePosition]. */
    fun currentPosition(): Int
}
