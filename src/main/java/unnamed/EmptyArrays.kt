/*
 * Holds one shared zero-length array of Continuation2 elements for reuse.
 */
package unnamed

object EmptyArrays {
    val EMPTY_ARRAY = arrayOf<Continuation2<*>>()
}
