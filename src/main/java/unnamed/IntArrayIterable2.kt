package unnamed

class IntArrayIterable2(private val values: IntArray) : Iterable<Int>, CallbackBase {
    override fun iterator(): Iterator<Int> {
        return ArrayIterators.iterator(values)
    }
}
