/*
 * Walks the chars from first toward last by step, and ends on the element equal to last.
 */
package unnamed

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {

    private val finalElement = last.toInt()
    private var hasNext: Boolean = if (step > 0) first.toInt() <= finalElement else first.toInt() >= finalElement
    private var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching finalElement ends the walk; an empty range starts with next at finalElement and
        // hasNext false, so the first call throws. With 'a' to 'e' and step 2, it yields a, c, e.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
