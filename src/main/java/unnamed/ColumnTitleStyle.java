/*
 * Computes title layout sizes from the component's width and height, caps them by the configured
 * column count, writes them into the content JSON and then runs CardStyleUtils.process on it;
 * fillStyle leaves the style unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class ColumnTitleStyle extends ComponentStyle{
    public final int column;

    public ColumnTitleStyle(JSONObject serviceSetting, float fullWidth, float ratio) {
        super(fullWidth, ratio);
        // A missing column key means 2; any other value uses the tighter caps in the else branch.
        column = serviceSetting.optInt("column", 2);
    }

    @Override
    public void fillContent(JSONObject content) {
        double titleTopPadding = (double) height * 0.12f;
        double titleLeftPadding = (double) width * 0.07f;
        double iconWidth = (double) width * 0.28f;
        if (column == 2) {
            titleTopPadding = Math.min(titleTopPadding, 8);
            titleLeftPadding = Math.min(titleLeftPadding, 12);
            iconWidth = Math.min(iconWidth, 48);
        } else {
            titleTopPadding = Math.min(titleTopPadding, 8);
            titleLeftPadding = Math.min(titleLeftPadding, 8);
            iconWidth = Math.min(iconWidth, 32);
        }
      // With width 200 and two columns, left padding is min(14, 12) = 12 and icon width is min(56,
      // 48) = 48, giving subTitleWidth 140 and titleWidth 188.
      double subTitleWidth = width - titleLeftPadding - iconWidth;
        double titleWidth = width - titleLeftPadding;

        try {
            content.putOpt("titleLeftPadding", titleLeftPadding);
            content.putOpt("titleTopPadding", titleTopPadding);

            content.putOpt("titleWidth", titleWidth);
            content.putOpt("iconWidth", iconWidth);
            content.putOpt("subTitleWidth", subTitleWidth);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CardStyleUtils.process(content);
    }

    @Override
    public void fillStyle(JSONObject style) {

    }
}
