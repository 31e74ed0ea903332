/*
 * Gives subclasses a nullable array allocated once at the given size.
 */
package unnamed

abstract class FixedSizeBuffer<E : Any>(val size: Int) {
    val elements = arrayOfNulls<Any?>(size)
}
