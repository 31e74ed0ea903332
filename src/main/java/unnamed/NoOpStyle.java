/*
 * Component style that keeps only its size; both fill methods leave the given JSON unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class NoOpStyle extends ComponentStyle {

    public NoOpStyle(float width, float height) {
        super(width, height);
    }

    @Override
    public void fillContent(JSONObject content) {

    }

    @Override
    public void fillStyle(JSONObject style) {

    }
}
