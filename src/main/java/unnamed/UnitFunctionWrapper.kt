package unnamed

/**
 * Runs the wrapped function on the argument and then returns the argument itself.
 */
private class UnitFunctionWrapper(private val function: Function1<Any?, Unit>) : Function1<Any?, Any?> {
    /**
     * Adapts a Unit-returning function into one that hands its argument back unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        function.invoke(p1)
        return p1
    }
}
