/*
 * Writes the inherited width and height into the style JSON, and gives content image dimensions
 * when it has none.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSizeLayout extends ComponentStyle {
    public JsonSizeLayout(float width, float height) {
        super(width, height);
    }

    @Override
    public void fillStyle(JSONObject style) {
        try {
            style.putOpt("width", width);
            style.putOpt("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillContent(JSONObject content) {
        try {
            // A value already present is kept, coerced to int by optInt. Only absent keys get 702
            // by 222, so running this twice gives the same result.
            content.putOpt("img_w", content.optInt("img_w", 702));
            content.putOpt("img_h", content.optInt("img_h", 222));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
