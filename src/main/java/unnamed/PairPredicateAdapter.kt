/*
 * Adapts an (index, value) predicate into a predicate over IndexedValue by passing it the value's
 * index and value.
 */
package unnamed

internal class PairPredicateAdapter(private val predicate: (Int, Any?) -> Boolean) : (IndexedValue<Any?>) -> Boolean {
    override fun invoke(it: IndexedValue<Any?>) = predicate.invoke(it.index, it.value)
}
