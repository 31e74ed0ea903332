/*
 * A package-private class that has no state and does nothing beyond its public no-argument
 * constructor.
 */
package unnamed;

class EmptyHelper {

    public EmptyHelper() {
    }
}
