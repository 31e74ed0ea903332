/*
 * Fills a flash-sale product card's JSON in place. fillContent sets a square image size, button
 * and price fields chosen by the status value, and a single-line flag. fillStyle sets a default
 * background plus the width and height given to the constructor.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购商品卡片的内容与样式处理
 */
public class FlashSaleCard extends ComponentStyle {

    /**
     * type and ac are not kept; only w and h reach the superclass.
     */
    public FlashSaleCard(String type, JSONObject ac, float w, float h) {
        super(w, h);
    }


    /**
     * 计算内容
     */
    @Override
    public void fillContent(JSONObject json) {
        try {
            json.putOpt("img_w", width);//商品图片填充是父容器
            json.putOpt("img_h", width);//强制正方形
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing status counts as 2. Values other than 0, 1 or 2 leave the button and price
            // fields unchanged, and status 1 keeps any existing market_price.
            int status = json.optInt("status", 2);
            //商品营销状态 0-活动中 1-即将开始 2-已结束
            if (status == 1) {
                json.putOpt("button_bg_color", "#FFA000");
                json.putOpt("button_text", "即将开始");
                json.putOpt("market_price_color", "#999999");
            } else if (status == 0) {
                json.putOpt("button_bg_color", "#FF1D44");
                json.putOpt("button_text", "抢购进行中");
                json.putOpt("market_price_color", "#FF6600");
                json.putOpt("market_price", "抢购价");
            } else if (status == 2) {
                json.putOpt("button_bg_color", "#FA6816");
                json.putOpt("button_text", "去看看");
                json.putOpt("market_price_color", "#999999");
                // The empty string set here is removed again by the check below.
                json.putOpt("market_price", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String market_price = json.optString("market_price", null);
        if (TextUtils.isEmpty(market_price)) {
            json.remove("market_price");
        }
        String price = json.optString("price", null);
        if (TextUtils.isEmpty(price)) {
            json.remove("price");
        }
        try {
            // True only when title_line_num is 1; a missing value defaults to 2, which gives
            // false.
            json.putOpt("singleLine", json.optInt("title_line_num", 2) == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 具体卡片的填充
     */
    @Override
    public void fillStyle(JSONObject json) {
        //设置卡片宽高
        try {
            if (!json.has("bgColor")) {
                // An existing bgColor is kept, while width and height are always overwritten.
                json.putOpt("bgColor", "#ffffff");
            }
            json.putOpt("width", width);
            json.putOpt("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
