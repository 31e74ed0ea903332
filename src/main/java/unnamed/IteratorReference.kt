/*
 * A singleton function that returns the iterator of a given Flow.
 */
package unnamed

private object IteratorReference : UnaryFunction<Flow, Iterator<*>> {
    override fun invoke(flow: Flow) = flow.iterator()
}
