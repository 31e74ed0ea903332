package unnamed;

/**
 * test takes Object rather than T, so T does not constrain it.
 */
public interface Predicate2<T>{
    boolean test(Object value);
}
