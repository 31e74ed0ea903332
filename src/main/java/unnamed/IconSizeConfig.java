/*
 * Derives icon sizing entries from the component width and writes them into the content JSON, then
 * hands that JSON to CardStyleUtils.applyStyle.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class IconSizeConfig extends ComponentStyle {

    public IconSizeConfig(float width, float height) {
        super(width, height);
    }

    @Override
    public void fillStyle(JSONObject styleConfig) {
    }

    @Override
    public void fillContent(JSONObject content) {

        double mCardIconSize = width * 0.5;

        // The float literals are widened to double, so results carry float rounding. A width of
        // 100 gives an iconTopPadding near 10.0000001, while iconWidth, which uses the double 0.5,
        // is exactly 50.
        double mCardIconTopMargin = (double) width * 0.1f;


        double mCardIconSizeFull = (double) width * 0.6f;

        double mCardImgMargin = (double) width * 0.06f;

        double mCardRedSize = (double) width * 0.19f;


        try {
            content.putOpt("iconWidth", mCardIconSize);
            content.putOpt("iconTopPadding", mCardIconTopMargin);
            content.putOpt("iconHeight", mCardIconSizeFull);
            content.putOpt("redTopPadding", mCardImgMargin);
            content.putOpt("redRightPadding", mCardRedSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This still runs when a put fails, since the JSONException is only printed.
        CardStyleUtils.applyStyle(content);

    }
}
