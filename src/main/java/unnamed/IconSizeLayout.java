/*
 * Computes icon and badge dimensions as fixed fractions of the component width w and writes them
 * into a layout JSON object; fillStyle adds nothing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class IconSizeLayout extends ComponentStyle {

    public IconSizeLayout(float w, float h) {
        super(w, h);
    }

    @Override
    public void fillContent(JSONObject layout) {
        StyleHelper.initStyle(layout);
        double width = w;

        // Example: w = 100 gives iconWidth 50, and roughly 10, 60, 6 and 19 for the other values;
        // the float multipliers widen to double, so those four come out slightly off the exact
        // decimals.
        double iconWidth = 0.5 * width; //宽度
        double iconTopPadding = 0.1f * width; //上内边距
        double iconHeight = 0.6f * width;  //高度
        double redTopPadding = 0.06f * width;  //距离上面内边距
        double redRightPadding = width * 0.19f;//距离右面内边距

        try {
            layout.putOpt("iconWidth", iconWidth);
            layout.putOpt("iconTopPadding", iconTopPadding);
            layout.putOpt("iconHeight", iconHeight);
            layout.putOpt("redTopPadding", redTopPadding);
            layout.putOpt("redRightPadding", redRightPadding);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fillStyle(JSONObject style) {

    }
}
