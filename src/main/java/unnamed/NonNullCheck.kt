/*
 * Returns non-null elements unchanged and throws IllegalArgumentException naming the source on
 * null.
 */
package unnamed


import kotlin.sequences.Sequence as Flow
internal class NonNullCheck(val source:Flow<Any?>): UnaryFunction<Any?,Any>{

    override fun invoke(p1: Any?): Any {
        if (p1 == null) throw IllegalArgumentException("null element found in $source.")
        else return p1!!
    }
}
