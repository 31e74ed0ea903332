/*
 * Holds a callback interface that tests a boolean flag with an int.
 */
package unnamed;

public class PredicateHolder {
    public interface BoolIntPredicate {
        boolean test(boolean flag, int value);
    }
}
