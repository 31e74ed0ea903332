/*
 * Subclass of TypedBase that only passes 2 to the superclass constructor.
 */
package unnamed;

public class TwoColumnGridHelper extends TypedBase {

    public TwoColumnGridHelper() {
        super(2);
    }
}
