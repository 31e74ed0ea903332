/*
 * Mutable holder for a single boolean flag, false until it is set.
 */
package unnamed;

public class FlagState {
    public boolean enabled = false;
}
