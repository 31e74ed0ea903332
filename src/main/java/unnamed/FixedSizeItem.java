/*
 * ComponentStyle that only passes a width and height to its superclass; both fill methods leave
 * the given JSON unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class FixedSizeItem extends ComponentStyle {
    public FixedSizeItem(float width, float height) {
        super(width, height);
    }

    @Override
    public void fillStyle(JSONObject style) {

    }

    @Override
    public void fillContent(JSONObject divComponent) {

    }
}
