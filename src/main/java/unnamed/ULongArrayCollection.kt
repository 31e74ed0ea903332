package unnamed

/**
 * This class should store long array and provide minimal functionality as Collection<ULong>
 */
@JvmInline
value class ULongArrayCollection private constructor(private val storage: LongArray) : Collection<ULong> {

    /**
     * plain get method to get a ULong element
     */
    operator fun get(index: Int): ULong = storage[index].toULong()

    override val size: Int
        get() = storage.size

    /**
     * Values are stored as their raw bit pattern, so toLong() maps values above Long.MAX_VALUE to
     * the same negative long that storage holds.
     */
    override fun contains(element: ULong): Boolean = storage.contains(element.toLong())

    /**
     * The cast lets non-ULong entries reach the check, where they make the result false instead of
     * throwing.
     */
    override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }

    override fun isEmpty(): Boolean = storage.size == 0

    override fun iterator(): Iterator<ULong> =
        ULongArrayIterator(storage)

    class ULongArrayIterator(private val storage: LongArray) : Iterator<ULong> {
        private var index = 0

        override fun hasNext(): Boolean = index < storage.size

        override fun next(): ULong {
            if (index >= storage.size) {
                throw NoSuchElementException(index.toString())
            }
            return storage[index++].toULong()
        }
    }

    /**
     * content of this collection is storage.contentToString()
     */
    override fun toString(): String = "ULongArray(storage=${storage.contentToString()})"

}
