/*
 * Derives item widths, content sizes and card heights in dp from JSON layout settings and the
 * screen size of the application instance. Keys read with opt fall back to defaults, so absent
 * gaps, margins or padding become fixed values or zero instead of throwing. In margin and padding
 * arrays, index 3 is taken as the left side and index 1 as the right. Screen sizes come from
 * ScreenUtils and are converted with toDp before they are combined with the JSON values.
 */
package unnamed;

import android.content.Context;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.application.GiveApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutSizeHelper {
    public static double getHorizontalGap(JSONObject obj) {
        // hGap is read with optInt, so a fractional value such as 7.5 becomes 7, while vGap below
        // keeps fractions; both default to 8.
        return obj.optInt("hGap", 8);
    }

    public static double getVerticalGap(JSONObject obj) {
        return obj.optDouble("vGap", 8.0D);
    }

    public double calcRatio(JSONObject obj, double width, AspectRatioHelper ratioHelper) {
        float r = ratioHelper.getAspectRatio(obj);
        // Divides width by the ratio from ratioHelper, or returns 0 when that ratio is zero or
        // negative. For example, width 180 and ratio 1.5 give 120.
        return r > 0 ? width / r : 0.0D;
    }

    /**
     * Example: a converted screen width of 360, column 2, hGap 8, padding [0, 12, 0, 12] and no
     * margin give (360 − 8 − 24) / 2 = 164.
     */
    public double calcItemWidth(JSONObject obj) {
        int column = obj.optInt("column", 1);
        double hGap = getHorizontalGap(obj);
        double vGap = getVerticalGap(obj);
        JSONArray marginArr = obj.optJSONArray("margin");
        JSONArray paddingArr = obj.optJSONArray("padding");
        int marginLeft = 0, marginRight = 0, paddingLeft = 0, paddingRight = 0;
        // Without a margin or padding array, both offsets from that array stay 0, and a short
        // array yields 0 for each index it lacks.
        if (marginArr != null) {
            marginLeft = marginArr.optInt(3, 0);
            marginRight = marginArr.optInt(1, 0);
        }
        if (paddingArr != null) {
            paddingLeft = paddingArr.optInt(3, 0);
            paddingRight = paddingArr.optInt(1, 0);
        }
        // screen width in dp, minus the gaps between columns, padding and margin, split per column
        return (toDp(ScreenUtils.getInstance().getScreenWidth(GiveApplication.instance)) - hGap * (column - 1) - paddingLeft - paddingRight - marginLeft - marginRight) * 1f / column;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public int getContentHeight() {
        Context application = GiveApplication.instance;
        int action_height = application.getResources().getDimensionPixelSize(R.dimen.gat_action_bar_size);
        int screenHeight = ScreenUtils.getInstance().getScreenHeight(application);
        // Integer arithmetic truncates the result. For example, a converted height of 640 and an
        // action bar of 56 give (640 − 56) / 2 − 30 = 262.
        return (toDp(screenHeight) - toDp(action_height)) / 2 - 30;
    }

    public int toDp(float value) {
        return ScreenUtils.px2dp(GiveApplication.instance, value);
    }

    public int getScreenWidthDp() {
        // Returns the ScreenUtils width without conversion; getContentWidth passes it through
        // toDp.
        return ScreenUtils.getInstance().getScreenWidth(GiveApplication.instance);
    }

    public int getContentWidth(JSONObject obj) {
        JSONArray margin = obj.optJSONArray("margin");
        JSONArray padding = obj.optJSONArray("padding");
        int marginLeft = 0, marginRight = 0, paddingLeft = 0, paddingRight = 0;
        if (margin != null) {
            marginLeft = margin.optInt(3, 0);
            marginRight = margin.optInt(1, 0);
        }
        if (padding != null) {
            paddingLeft = padding.optInt(3, 0);
            paddingRight = padding.optInt(1, 0);
        }
        // Example: a converted width of 360, margin [0, 10, 0, 10] and no padding give 340.
        return toDp(getScreenWidthDp()) - marginLeft - marginRight - paddingLeft - paddingRight;
    }

    public int getSmallCardHeight(JSONArray recommend) {
        JSONObject obj = recommend.optJSONObject(0);
        if (obj == null) {
            // Missing first entry gives the two-line height. A title_line_num of 1 gives 82, and
            // any other value, including the default 2, gives 90.
            return 90;
        }
        int line = obj.optInt("title_line_num", 2);
        if (line == 1) {
            return 82;
        }
        return 90;
    }

    public int getLargeCardHeight(JSONArray recommend) {
        JSONObject obj = recommend.optJSONObject(0);
        if (obj == null) {
            return 130;
        }
        int line = obj.optInt("title_line_num", 2);
        if (line == 1) {
            // Like getSmallCardHeight, a one-line title makes the card 8 shorter: 122 instead of
            // 130.
            return 122;
        }
        return 130;
    }
}
