/*
 * Names a Processor of T as a result listener without adding any methods.
 */
package unnamed;

public interface ResultListener2<T> extends Processor<T> {
}
