/*
 * Immutable holder of one int, set once in the constructor.
 */
package unnamed;

public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
