/*
 * Read-only holder exposing a single value of covariant type.
 */
package unnamed

public interface LazyValue<out T> {

    public val value: T
}
