/*
 * Function object that packs its two arguments, nulls included, into a Pair.
 */
package unnamed

internal object PairCreator : (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Pair<Any?, Any?> {
        return p1 to p2
    }
}
