/*
 * Single-method contract that transforms an Input chain into an Object result.
 */
package unnamed;

public interface Transformer<T> {
    Object transform(Input chain);
}
