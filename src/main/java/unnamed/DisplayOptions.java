/*
 * Holds two display flags, showHeader and showFooter, both true by default.
 */
package unnamed;

public class DisplayOptions {
    public boolean showHeader = true;
    public boolean showFooter = true;
}
