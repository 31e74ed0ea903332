@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Arrays
import java.util.Collections
import kotlin.collections.builders.ListBuilder

/**
 * The cast throws ClassCastException unless the list came from listBuilder or createListBuilder.
 */
fun <E> buildListInternal(builder: List<E>): List<E> {
    return (builder as ListBuilder<E>).build()
}

/**
 * Returns this array if it already is an Object[] passed as varargs, otherwise a copy typed as Object[].
 */
fun <T> Array<out T>.copyToArrayOfAny(isVarargs: Boolean): Array<out Any?> =
    if (isVarargs && this.javaClass == Array<Any?>::class.java)
        /**
         * The array is reused only when it is exactly Object[] from varargs. Subtype arrays are
         * copied so any value can be stored.
         */
        this
    else
        Arrays.copyOf(this, this.size, Array<Any?>::class.java)

fun <E> listBuilder(): MutableList<E> = ListBuilder()

fun <E> createListBuilder(capacity: Int): MutableList<E> = ListBuilder(capacity)

fun <E> singletonList2(element: E): List<E> = Collections.singletonList(element)

/**
 * Sets the element at [collectionSize] of [array] to `null`, if it is a valid array index.
 */
fun <T> nullOutTail(collectionSize: Int, array: Array<T?>): Array<T?> {
    // Example: size 3 with a 5-slot array nulls index 3. With size 5, nothing changes.
    if (collectionSize < array.size) array[collectionSize] = null
    return array
}
