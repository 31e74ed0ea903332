/*
 * Function object that throws IndexOutOfBoundsException whenever it is invoked.
 */
package unnamed

internal class IndexErrorLambda(val index: Int): (Any) -> Any {

    fun throwIndexError(i: Int): Nothing {
        // The message reports the constructor's index, not the argument i.
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
    }

    override fun invoke(p1: Any): Any {
        return throwIndexError((p1 as Number).toInt())
    }

}
