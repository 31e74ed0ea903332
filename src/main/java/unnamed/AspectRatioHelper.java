package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Width-to-height ratios of CMS items: an explicit "aspectRatio", else the image size img_w / img_h.
 */
public class AspectRatioHelper {

    /**
     * The ratio of one item, or 0 when it gives none (null item, missing or non-positive sizes).
     */
    public float getAspectRatio(JSONObject obj) {
        if (obj == null) {
            return 0f;
        }
        double ratio = obj.optDouble("aspectRatio", 0);
        if (ratio > 0) {
            return (float) ratio;
        }
        double width = obj.optDouble("img_w", 0);
        double height = obj.optDouble("img_h", 0);
        if (width > 0 && height > 0) {
            return (float) (width / height);
        }
        return 0f;
    }

    /**
     * The ratio of the first item, which stands for the whole group.
     */
    public float getAspectRatio(JSONArray items) {
        if (items == null || items.length() == 0) {
            return 0f;
        }
        return getAspectRatio(items.optJSONObject(0));
    }

    /**
     * The item's image size as {width, height}, or null when it has no positive size.
     */
    public int[] resolveSize(JSONObject item) {
        if (item == null) {
            return null;
        }
        int width = item.optInt("img_w", 0);
        int height = item.optInt("img_h", 0);
        if (width > 0 && height > 0) {
            return new int[]{width, height};
        }
        return null;
    }
}
