/*
 * Function object that returns the iterator of any iterable passed to it.
 */
package unnamed

internal object IteratorOfIterable : (Iterable<*>) -> Iterator<*> {
  override fun invoke(it: Iterable<*>) = it.iterator()
}
