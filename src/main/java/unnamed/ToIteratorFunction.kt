/*
 * Singleton function that maps an IterableSource to the iterator it returns.
 */
package unnamed

internal object ToIteratorFunction :
    UnaryFunction<IterableSource, Iterator<*>> {
    override fun invoke(source: IterableSource): Iterator<*> = source.iterator()
}
