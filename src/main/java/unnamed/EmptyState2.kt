/*
 * Activity state holding no node, with activity fixed at construction; it prints as Empty{Active}
 * or Empty{New}.
 */
package unnamed

internal class EmptyState2(@JvmField val active: Boolean) : ActivityState {
    override val state: StateNode?
        get() = null

    override val isActive: Boolean
        get() = active

    override fun toString(): String = "Empty{${ if (isActive) "Active" else "New" }}"
}
