package unnamed

/** An empty [Flow] constant that yields no elements. */
internal object EmptyIterable :
    Flow,
    IndexedSource {

    /**
     * Every index returns this same empty source, so nested lookups stay empty.
     */
    override fun sourceAt(n: Int) = this

    override fun iterator(): Iterator<Nothing> = EmptyIterator
}
