/*
 * Immutable holder for a single tag string fixed at construction.
 */
package unnamed;

public class TagHolder {
    public final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
