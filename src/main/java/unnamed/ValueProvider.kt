/*
 * A DataStream that also exposes its current value as a property.
 */
package unnamed

interface ValueProvider<out T>: DataStream<T> {
    val value: T
}
