/*
 * An inline wrapper holding either a segment or the shared closed marker, told apart by identity.
 * Reading segment when closed throws IllegalStateException.
 */
package unnamed

@JvmInline
internal value class SegmentOrClosed<S : RefCountedSegment<S>>(
    val value: Any?
) {
    val segment: S get() {
        if (value === SegmentSymbols.closed()) {
            error("Does not contain segment")
        }
        @Suppress("UNCHECKED_CAST")
        return value as S
    }
    val isClosed get() = (value === SegmentSymbols.closed())
    override fun toString(): String = "SegmentOrClosed(value=$value)"
}
