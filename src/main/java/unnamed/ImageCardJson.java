/*
 * Fills image-card JSON for a component style. Content gets image dimensions and a single-line
 * flag, and style gets a default white background plus the size held by the parent class.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCardJson extends ComponentStyle {
    public ImageCardJson(JSONObject ram, float maxWidth, float maxHeight) {
        super(maxWidth, maxHeight);
    }

    @Override
    public void fillContent(JSONObject content) {
        try {
            content.putOpt("img_w", width);
            content.putOpt("img_h", width);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // title_line_num defaults to 2 when absent, so singleLine is false unless content sets
            // it to 1. For example, 1 gives true and 3 gives false.
            int titleLines = content.optInt("title_line_num", 2);
            content.putOpt("singleLine", titleLines == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillStyle(JSONObject style) {
        try {
            // An existing bgColor is kept, and only a missing one is set to white.
            if (!style.has("bgColor"))
                style.putOpt("bgColor", "#ffffff");
            style.putOpt("width", width);
            style.putOpt("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
