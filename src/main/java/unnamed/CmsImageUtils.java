/*
 * Tags CMS JSON items with a placeholder drawable name and adds a "type#" prefix to img_url.
 * resolvePlaceHolder later splits such a string back into a drawable resource and the rest.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.fenlarex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsImageUtils {


    public static void prefixImgUrl(JSONObject jsonObject, String prefix) {
        // A missing img_url becomes the empty string, so the stored value is then the bare prefix.
        String imgUrl = jsonObject.optString("img_url", "");
        try {
            jsonObject.putOpt("img_url", prefix + imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return resId，img_url
     */
    public static Pair resolvePlaceHolder(String type) {
        int resId;
        // For "GCard_Privilege#a.png" this yields the privilege drawable and "a.png". Strings
        // matching neither branch keep the default drawable and are returned unchanged. A null
        // type throws from startsWith.
        if (type.startsWith("GCard_Privilege#")) {
            resId = R.drawable.place_holder_cms_privilige;
            type = type.replace("GCard_Privilege#", "");
        } else if (type.startsWith("GImage_GroupBuy")) {
            resId = R.drawable.place_holder_cms_group_buy;
            type = type.replace("GImage_GroupBuy#", "");

        } else {
            resId = R.drawable.place_holder_cms_default;
        }
        return new Pair(resId, type);
    }

    public static void applyPlaceHolder(JSONObject jsonObject) {
        String type = jsonObject.optString("type");
        // An empty or absent type leaves the object untouched, and only the two named types get an
        // img_url prefix.
        if (!TextUtils.isEmpty(type)) {
            try {
                if ("GImage_GroupBuy".equals(type)) {
                    jsonObject.putOpt("placeHolder", "place_holder_cms_group_buy");
                    prefixImgUrl(jsonObject, "GImage_GroupBuy#");
                } else if ("GCard_Privilege".equals(type)) {
                    jsonObject.putOpt("placeHolder", "place_holder_cms_privilige");
                    prefixImgUrl(jsonObject, "GCard_Privilege#");
                } else {
                    jsonObject.putOpt("placeHolder", "place_holder_cms_default");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
