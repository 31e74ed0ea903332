package unnamed;

import android.text.TextUtils;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the ComponentStyle that sizes the items of one group (card).
 */
public class ItemBuilderFactory {

    /**
     * @param itemType view type of the items
     * @param jGroup   the group's style
     * @param group    the group's card type
     * @throws NotSupportItemException when the items have no view type
     */
    public static ComponentStyle createItemBuilder(String itemType, JSONObject jGroup, String group) throws NotSupportItemException {
        ComponentStyle builder = createItemBuilderOrNull(itemType, jGroup, group);
        if (builder == null) {
            throw new NotSupportItemException(itemType, group);
        }
        return builder;
    }

    public static ComponentStyle createItemBuilderOrNull(String itemType, JSONObject jGroup, String group) {
        if (TextUtils.isEmpty(itemType)) {
            return null;
        }
        return new GroupItemStyle(jGroup, group);
    }

    /**
     * Gives each item the computed size (unless its own style sets one), the group's corner radius,
     * and the group type as parentType when the item has none.
     */
    static class GroupItemStyle extends ComponentStyle {
        private final JSONObject groupStyle;
        private final String group;

        GroupItemStyle(JSONObject groupStyle, String group) {
            this.groupStyle = groupStyle;
            this.group = group;
        }

        @Override
        public void fillStyle(JSONObject styleObj) {
            try {
                if (width > 0 && height > 0 && !styleObj.has("width") && !styleObj.has("height")) {
                    styleObj.putOpt("width", width);
                    styleObj.putOpt("height", height);
                }
                if (groupStyle != null && groupStyle.has("radius") && !styleObj.has("radius")) {
                    styleObj.putOpt("radius", groupStyle.opt("radius"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void fillContent(JSONObject dataObj) {
            if (!dataObj.has("parentType")) {
                try {
                    dataObj.putOpt("parentType", group);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
