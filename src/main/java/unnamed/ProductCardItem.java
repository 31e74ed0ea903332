/*
 * Fills the JSON of one product card. fillStyle adds a white default background and any positive
 * width and height. fillContent sets a square image size, button and price fields chosen by
 * status, margins that depend on whether the style is "container-scroll", title line settings, and
 * an orientation based on column. Each block has its own try, so a JSONException is printed and
 * later blocks still run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.application.GiveApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCardItem extends ComponentStyle {

    public final float density = DisplayScaleHelper.INSTANCE.getScale(GiveApplication.instance);
    public final int column;
    public final boolean scrollContainer;

    public ProductCardItem(String style, JSONObject paras, float width, float height) {
        super(width, height);
        // column defaults to 2 when paras has no usable int.
        this.column = paras.optInt("column", 2);
        scrollContainer = "container-scroll".equals(style);
    }

    @Override
    public void fillStyle(JSONObject style) {
        try {
            boolean hasBgColor = style.has("bgColor");
            if (!hasBgColor) {
                style.putOpt("bgColor", "#ffffff");
            }
            // Zero or negative sizes leave any existing width or height keys untouched.
            if (width > 0) {
                style.putOpt("width", (double) width);
            }
            if (height > 0) {
                style.putOpt("height", (double) height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillContent(JSONObject divComponent) {
        //设置商品图片大小
        try {
            divComponent.putOpt("img_w", width);
            divComponent.putOpt("img_h", width);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //设置数据
        try {
            // status defaults to 2; values other than 0, 1 or 2 leave the button and price fields
            // unchanged.
            int status = divComponent.optInt("status", 2);
            if (status == 1) {
                divComponent.putOpt("button_bg_color", "#FFA000");
                divComponent.putOpt("button_text", "即将开始");
                divComponent.putOpt("market_price_color", "#999999");
                divComponent.putOpt("market_price", divComponent.opt("market_price"));
            } else if (status == 0) {
                divComponent.putOpt("button_bg_color", "#FF1D44");
                divComponent.putOpt("button_text", "抢购进行中");
                divComponent.putOpt("market_price_color", "#FF6600");
                divComponent.putOpt("market_price", "抢购价");
            } else if (status == 2) {
                divComponent.putOpt("button_bg_color", "#FA6816");
                divComponent.putOpt("button_text", "去看看");
                divComponent.putOpt("market_price_color", "#999999");
                divComponent.putOpt("market_price", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a null fallback, optString returns null for an absent key, so absent and empty
        // values are both removed: status 2 sets market_price to "" and this line deletes it.
        if (TextUtils.isEmpty(divComponent.optString("market_price", null))) {
            divComponent.remove("market_price");
        }

        if (TextUtils.isEmpty(divComponent.optString("price", null))) {
            divComponent.remove("price");
        }


        try {
            //设置内容间距
            if (scrollContainer) {
                //滚动内容的间距
                divComponent.putOpt("content_margin_top", "4");
                divComponent.putOpt("content_margin_left", "4");
                divComponent.putOpt("content_margin_right", "4");
            } else {
                // Margins are stored as strings; non-scroll cards get side margins of 10 instead
                // of 4.
                divComponent.putOpt("content_margin_top", "6");
                divComponent.putOpt("content_margin_left", "10");
                divComponent.putOpt("content_margin_right", "10");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            //动态设置标题是否单行
            int titleLineNum = divComponent.optInt("title_line_num", 2);
            // singleLine is true only when title_line_num is 1; a missing value reads as 2 and
            // gives false.
            boolean singleLine = divComponent.optInt("title_line_num", 2) == 1;
            divComponent.putOpt("singleLine", singleLine);
            //动态设置标题高度，每行16dp
            float titleHeight = titleLineNum * GiveApplication.instance.getResources().getDimensionPixelSize(R.dimen.dp_16) * density;
            // Height is lines times the dp_16 pixel size times density, then converted with px2dp.
            // For example, 2 lines, a 32-pixel dimension and density 2 give 128 pixels.
            divComponent.putOpt("titleHeight", ScreenUtils.px2dp(GiveApplication.instance, titleHeight));
            //滚动容器或列数大于2时竖向展示
            if (scrollContainer) {
                divComponent.putOpt("is_horizontal", false);
            } else if (column > 2) {
                // Outside scroll containers, a column of 3 or more gives a vertical layout, and 1
                // or 2 gives a horizontal one.
                divComponent.putOpt("is_horizontal", false);
            } else {
                divComponent.putOpt("is_horizontal", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
