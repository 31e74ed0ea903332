/*
 * Pairs a fixed name with a mutable index; the one-argument constructor sets the index to -1.
 */
package unnamed;

public class NamedValue {
    public final String name;
    public int index;

    public NamedValue(String name) {
        this.name = name;
        this.index = -1;
    }

    public NamedValue(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
