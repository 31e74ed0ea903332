/*
 * Exposes a LongArray as Iterable<Long> by delegating to the array's own iterator.
 */
package unnamed

class LongArrayIterable(values: LongArray) : kotlin.collections.Iterable<Long> {
  private val values = values

  override fun iterator(): kotlin.collections.Iterator<Long> {
    return values.iterator()
  }
}
