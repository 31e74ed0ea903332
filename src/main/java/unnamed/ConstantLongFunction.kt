package unnamed

/**
 * Returns the same Long whatever argument it is given.
 */
private class ConstantLongFunction(private val value: Long) : (Any?) -> Long {

    override fun invoke(p1: Any?): Long = value
}
