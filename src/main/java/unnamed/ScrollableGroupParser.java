/*
 * Renders a scrollable group card by building one container style and passing each child item to
 * it in turn. It also fills in scrolling defaults on its own style.
 */
package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

class ScrollableGroupParser extends CmsBaseCard {
    public ScrollableGroupParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void render(String cardId, String cardName, JSONObject jsonObject, JSONArray array) throws NotSupportItemException {
        int childCount = items.length();
        //创建group样式
        ComponentStyle containerStyle = ItemBuilderFactory.createItemBuilder(cardId, jsonObject, cardName);

        for (int i = 0; i < childCount; i++) {
            // optJSONObject yields null for entries that are not objects, and that null is passed
            // on to resolveSize.
            JSONObject child = items.optJSONObject(i);
            int[] size = stateStore.resolveSize(child);
            // When no size comes back, the width and height set for an earlier child stay on the
            // shared style.
            if (size != null) {
                containerStyle.setWidth(size[0]);
                containerStyle.setHeight(size[1]);
            }
            containerStyle.applyStyle(child);
        }
    }

    @Override
    public void applyStyle(JSONObject style) {
        // Writes into this.style, not the style passed in: offset 0, sticky start, and
        // enableScroll as the string true.
        JsonDefaults.putDefault(this.style, "offset", 0, false);

        JsonDefaults.putDefault(this.style, "sticky", "start", false);

        JsonDefaults.putDefault(this.style, "enableScroll", "true", false);
    }
}
