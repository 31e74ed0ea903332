/*
 * Iterates an array by index; hasNext compares that index with the array size.
 */
package unnamed

/** An [Iterator] over arrays. */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
