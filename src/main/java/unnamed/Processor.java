/*
 * Joins a keyed factory and a value source into one type without adding members.
 */
package unnamed;

public interface Processor<T> extends KeyedFactory<T>, ValueSource<T> {
}
