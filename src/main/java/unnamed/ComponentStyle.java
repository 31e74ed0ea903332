/*
 * Base for styles that decorate component JSON objects: applyStyle makes sure each object has a
 * style object, then calls the subclass's fillStyle and fillContent, and applyToArray does this
 * for every element of an array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComponentStyle {

    public double width;

    public double height;

    public ComponentStyle() {

    }

    public ComponentStyle(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public abstract void fillStyle(JSONObject styleObj);

    public abstract void fillContent(JSONObject dataObj);

    /**
     * Any exception aborts the loop and leaves later elements unstyled; null elements are passed
     * on and skipped by applyStyle.
     */
    public void applyToArray(JSONArray array) {
        int size = array.length();
        try {
            for (int i = 0; i < size; i++) {
                applyStyle(array.optJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyStyle(JSONObject obj) {
        if (obj == null) {
            return;
        }
        JSONObject styleObj = obj.optJSONObject("style");
        if (styleObj == null) {
            styleObj = new JSONObject();
            try {
                obj.putOpt("style", styleObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sizes are written only into a style object created here, and only when both are
            // positive, so an existing style keeps its own width and height.
            if (width > 0 && height > 0) {
                try {
                    styleObj.putOpt("width", width);
                    styleObj.putOpt("height", height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        fillStyle(styleObj);
        fillContent(obj);
    }
}
