package unnamed

private class SubSequenceMapper<R>(
        private val index: Int,
        private val input: CharSequence,
        private val transform: (CharSequence) -> R
) : (Int) -> R {
    /**
     * start is where the slice begins and index is its length. For example, index 3 and start 5 on
     * length 6 gives subSequence(5, 6).
     */
    override fun invoke(start: Int): R {
        val endIndex = (index + start).let {
            // Clamp to the input length, also when `index + start` overflows
            if (it < 0 || it > input.length) input.length else it
        }
        return transform(input.subSequence(start, endIndex))
    }
}
