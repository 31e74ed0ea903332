/*
 * A package-private class with only a public no-argument constructor and no state.
 */
package unnamed;

class Placeholder {
    public Placeholder() {}
}
