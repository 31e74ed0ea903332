/*
 * Fixes the TypedBase constructor argument at 3 and adds nothing else.
 */
package unnamed;

public class ThreeLaneQueue extends TypedBase {
    public ThreeLaneQueue() {
        super(3);
    }
}
