/*
 * Contract for objects that expose request parameters and take a timestamp-and-id cursor.
 */
package unnamed

interface CursorState {
    fun getParams(): Map<*, *>
    fun setCursor(timestamp: Long, nextId: Long)
}
