package unnamed

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
private class IntRangeIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    /**
     * Empty when the range runs against the step. For example, first 5, last 1, step 1 yields
     * nothing.
     */
    private var hasNextValue = if (step > 0) first <= last else first >= last
    /**
     * When empty, next holds last, so a nextInt call reaches the throw.
     */
    private var next = if (hasNextValue) first else finalElement

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Stops only when next lands exactly on last. For example, 1, 7, step 2 yields 1, 3, 5, 7.
        if (value == finalElement) {
            if (!hasNextValue) throw kotlin.NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}
