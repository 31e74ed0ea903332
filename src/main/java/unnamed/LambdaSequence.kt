/*
 * An Iterable that calls the lambda on each iterator() request and returns whatever iterator it
 * yields.
 */
package unnamed

class LambdaSequence<T>(
  private val lambda: () -> Iterator<T>
) : Iterable<T>
{
    override fun iterator(): Iterator<T> = lambda()
}
