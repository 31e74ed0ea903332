/*
 * Wraps an IntArray as a read-only collection of UnsignedInt. Each read wraps the raw int in
 * UnsignedInt, and membership tests compare the raw int values.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.c

@MustBeDocumented
@RuntimeTypeAnnotation
@c
@UnsignedTypesApi
@JvmInline
value class UnsignedIntArrayList @TypeAndMethodMarker constructor(private val storage: IntArray) :
  Collection<UnsignedInt> {

  operator fun get(index: Int): UnsignedInt = UnsignedInt(storage[index])

  override val size: Int
    get() = storage.size

  override fun contains(element: UnsignedInt): Boolean = storage.contains(element.value)

  override fun containsAll(elements: Collection<UnsignedInt>): Boolean {
    // Elements are checked one by one, as the collection may hold other types at runtime.
    val items = elements as Collection<*>
    // An empty argument counts as contained, even when this collection is empty.
    if (items.isEmpty()) {
      return true
    }
    for (element in items) {
      // An element of another type makes the result false instead of raising a cast error.
      if (element !is UnsignedInt || !storage.contains(element.value)) {
        return false
      }
    }
    return true
  }

  override fun isEmpty(): Boolean = storage.size == 0

  override fun iterator(): Iterator<UnsignedInt> = UnsignedIntArrayIterator(storage)

  override fun toString(): String = "UIntArray(storage=${storage.contentToString()})"

  class UnsignedIntArrayIterator(private val storage: IntArray) : Iterator<UnsignedInt> {
    private var index = 0

    override fun hasNext(): Boolean = index < storage.size

    override fun next(): UnsignedInt {
      // Reading past the end throws with the index as its message, for example "3" for a
      // three-element array.
      if (index >= storage.size) {
        throw NoSuchElementException(index.toString())
      }
      val ret = storage[index]
      index++
      return UnsignedInt(ret)
    }
  }
}
