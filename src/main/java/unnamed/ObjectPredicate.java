/*
 * A single-method test over an untyped value that returns true or false.
 */
package unnamed;

public interface ObjectPredicate<T>{
    boolean test(Object value);
}
