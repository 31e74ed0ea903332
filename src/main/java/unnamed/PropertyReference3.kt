package unnamed

/**
 * The property takes two receivers, so the function type takes (D, E).
 */
interface PropertyReference3<D, E, out V> : x53<V>, (D, E) -> V {
    /**
     * Represents the getter object in this property.
     */
    override val getter: Getter3<D, E, V>

    /**
     * Returns the delegate of this property for the given two receivers.
     */
    fun getDelegate(d: Any?, e: Any?): Any?

    interface Getter3<D, E, out V> : x53.c<V>, (D, E) -> V
}
