package unnamed

/** Combines the elements of two sequences pairwise with [transform]; ends with the shorter sequence. */
class ZipSequence<T1: Any?, T2: Any?, V: Any?>(
    private val sequence1: IterableSource<T1>,
    private val sequence2: IterableSource<T2>,
    private val transform: BinaryFunction<T1, T2, V>,
) : IterableSource<V> {

    /**
     * Each call opens fresh iterators on both sources.
     */
    public override fun iterator(): Iterator<V> = object : Iterator<V> {
        val iterator1 = sequence1.iterator()
        val iterator2 = sequence2.iterator()
        public override fun hasNext(): Boolean = iterator1.hasNext() && iterator2.hasNext()
        // next does not check hasNext; once either source is exhausted it fails as that iterator
        // does.
        public override fun next(): V = transform.invoke(iterator1.next(), iterator2.next())
    }
}
