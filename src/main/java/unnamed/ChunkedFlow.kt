/*
 * A sequence of lists that builds a fresh source iterator on each iteration and wraps it with
 * chunkedIterator, passing the stored offset, limit, ordered and distinct values.
 */
package unnamed

@WindowApi
internal class ChunkedFlow(
    private val source: Sequence<*>,
    private val offset: Int,
    private val limit: Int,
    private val ordered: Boolean,
    private val distinct: Boolean
) : Sequence<List<*>> {

    override fun iterator(): Iterator<List<*>> {
        return source.iterator().chunkedIterator(offset, limit, ordered, distinct)
    }

}
