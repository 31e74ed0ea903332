/*
 * Holder for a lock value whose toString prints it inside Empty[...].
 */
package unnamed

internal class EmptyState(val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
