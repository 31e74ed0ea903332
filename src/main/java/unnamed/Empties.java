/*
 * Abstract holder for a static placeholder method that takes no arguments.
 */
package unnamed;

public abstract class Empties {

    /**
     * Does nothing.
     */
    public static void noop() {}


}
