/*
 * Lets a CharArray serve as an Iterable<Char>, yielding its chars in order.
 */
package unnamed

class CharArrayAsIterable(val chars: CharArray) : Iterable<Char> {
    override fun iterator(): Iterator<Char> = chars.iterator()
}
