/*
 * Package-private final class holding no state, with only an empty public constructor.
 */
package unnamed;

final class Placeholder4 {

    public Placeholder4() {

    }

}
