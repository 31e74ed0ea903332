/*
 * Gives a fresh iterator over the wrapped array on every invocation.
 */
package unnamed

private class CharArrayIterable(private val charArray: CharArray) : () -> Iterator<Char> {

    override fun invoke(): Iterator<Char> = charArray.iterator()
}
