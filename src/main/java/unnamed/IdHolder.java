/*
 * Wraps one int that is fixed at construction and cannot change.
 */
package unnamed;

public class IdHolder {

    public final int value;

    public IdHolder(int value) {
        this.value = value;
    }
}
