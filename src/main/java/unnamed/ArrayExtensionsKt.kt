/*
 * Exposes extension functions on object and primitive arrays, each a single call that passes the
 * receiver and every argument to a helper. ArraysCommon serves searching, containment, joining,
 * single, sorting, takeLast and the conversions to list and set. ArraysJvm serves asList,
 * copyInto, copyOfRange, fill, plus and toTypedArray. No function keeps state or adds logic of its
 * own. Results, exceptions and behavior on empty arrays, missing elements or bad indices therefore
 * come entirely from those helpers. Overloads differ only by receiver type, or by the two extra
 * trailing parameters.
 */
package unnamed

import java.util.Comparator

/*
 * Array helpers forwarding to [ArraysCommon] and [ArraysJvm].
 * The variants that take a default mask and a marker pass both on unchanged.
 */

public fun <T>Array<out T>.elementAt(index: Int): T =
    ArraysCommon.elementAt(this, index)

/**
 * The Byte, Int, Long, Short and generic overloads share one name and are chosen by receiver type,
 * so CharArray, FloatArray, DoubleArray and BooleanArray receivers match none of them.
 */
public fun ByteArray.indexOf(element: Byte): Int =
    ArraysCommon.indexOf(this, element)

public fun IntArray.indexOf(element: Int): Int =
    ArraysCommon.indexOf(this, element)

public fun LongArray.indexOf(element: Long): Int =
    ArraysCommon.indexOf(this, element)

public fun  <T> Array<out T>.indexOf(element: T): Int =
    ArraysCommon.indexOf(this, element)

public fun ShortArray.indexOf(element: Short): Int =
    ArraysCommon.indexOf(this, element)

/**
 * Every parameter is required with no defaults, so callers must supply all of them, including the
 * transform, which may be null.
 */
public fun <T>Array<out T>.joinTo(buffer: Appendable, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?, defaultMask: Int, marker: Any?): Appendable =
    ArraysCommon.joinTo(this, buffer, separator, prefix, postfix, limit, truncated, transform, defaultMask, marker)

/**
 * Same parameters as joinTo minus the buffer; it returns a String instead of the Appendable.
 */
public fun <T>Array<out T>.joinToString(separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?, defaultMask: Int, marker: Any?): String =
    ArraysCommon.joinToString(this, separator, prefix, postfix, limit, truncated, transform, defaultMask, marker)

public fun ByteArray.lastIndexOf(element: Byte): Int =
    ArraysCommon.lastIndexOf(this, element)

public fun IntArray.lastIndexOf(element: Int): Int =
    ArraysCommon.lastIndexOf(this, element)

public fun LongArray.lastIndexOf(element: Long): Int =
    ArraysCommon.lastIndexOf(this, element)

public fun ShortArray.lastIndexOf(element: Short): Int =
    ArraysCommon.lastIndexOf(this, element)

/**
 * Only CharArray and generic arrays get single here; other primitive arrays have no overload in
 * this set.
 */
public fun CharArray.single(): Char =
    ArraysCommon.single(this)

public fun  <T> Array<out T>.single(): T =
    ArraysCommon.single(this)

public fun <T>Array<out T>.sortedWith(comparator: Comparator<in T>): List<T> =
    ArraysCommon.sortedWith(this, comparator)

public fun ShortArray.takeLast(n: Int): List<Short> =
    ArraysCommon.takeLast(this, n)

public fun <T>Array<out T>.toList(): List<T> =
    ArraysCommon.toList(this)

public fun <T>Array<out T>.toMutableList(): MutableList<T> =
    ArraysCommon.toMutableList(this)

/**
 * Unlike toList, which goes to ArraysCommon, asList is routed to ArraysJvm.
 */
public fun <T>Array<out T>.asList(): List<T> =
    ArraysJvm.asList(this)

public fun <T>Array<out T>.toSet(): Set<T> =
    ArraysCommon.toSet(this)

/**
 * Arguments keep their order: destination, then destinationOffset, then the source range
 * startIndex to endIndex.
 */
public fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int): ByteArray =
    ArraysJvm.copyInto(this, destination, destinationOffset, startIndex, endIndex)

public fun <T>Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int): Array<T> =
    ArraysJvm.copyInto(this, destination, destinationOffset, startIndex, endIndex)

public fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int, defaultMask: Int, marker: Any?): ByteArray =
    ArraysJvm.copyInto(this, destination, destinationOffset, startIndex, endIndex, defaultMask, marker)

public fun <T>Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int, defaultMask: Int, marker: Any?): Array<T> =
    ArraysJvm.copyInto(this, destination, destinationOffset, startIndex, endIndex, defaultMask, marker)

public fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray =
    ArraysJvm.copyOfRange(this, fromIndex, toIndex)

/**
 * The receiver is the invariant Array<T> rather than Array<out T>, so the result keeps the exact
 * element type; the same holds for fill and plus.
 */
public fun <T>Array<T>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T> =
    ArraysJvm.copyOfRange(this, fromIndex, toIndex)

public fun IntArray.fill(element: Int, fromIndex: Int, toIndex: Int): Unit =
    ArraysJvm.fill(this, element, fromIndex, toIndex)

public fun <T>Array<T>.fill(element: T, fromIndex: Int, toIndex: Int): Unit =
    ArraysJvm.fill(this, element, fromIndex, toIndex)

public fun IntArray.fill(element: Int, fromIndex: Int, toIndex: Int, defaultMask: Int, marker: Any?): Unit =
    ArraysJvm.fill(this, element, fromIndex, toIndex, defaultMask, marker)

public fun <T>Array<T>.fill(element: T, fromIndex: Int, toIndex: Int, defaultMask: Int, marker: Any?): Unit =
    ArraysJvm.fill(this, element, fromIndex, toIndex, defaultMask, marker)

public fun <T>Array<T>.plus(element: T): Array<T> =
    ArraysJvm.plus(this, element)

public fun IntArray.toTypedArray(): Array<Int> =
    ArraysJvm.toTypedArray(this)

/**
 * Marked operator so callers can write x in array for these receiver types.
 */
public operator fun ByteArray.contains(element: Byte): Boolean =
    ArraysCommon.contains(this, element)

public operator fun IntArray.contains(element: Int): Boolean =
    ArraysCommon.contains(this, element)

public operator fun LongArray.contains(element: Long): Boolean =
    ArraysCommon.contains(this, element)

public operator fun  <T> Array<out T>.contains(element: T): Boolean =
    ArraysCommon.contains(this, element)

public operator fun ShortArray.contains(element: Short): Boolean =
    ArraysCommon.contains(this, element)

/**
 * The T : Any bound makes the returned list's element type non-nullable.
 */
public fun  <T : Any> Array<out T?>.filterNotNull(): List<T> =
    ArraysCommon.filterNotNull(this)

/**
 * This is a function, so it is called as size() and is separate from the array's own size
 * property.
 */
public fun  <T> Array<out T>.size(): Int =
    ArraysCommon.size(this)
