package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Floating link floor (10006): kept out of the list as the page's fixObject. CmsTabFixLayer shows its first item's img_url at its position and opens its link_url, so the items stay as they are.
 */
public class LinkItemParser extends CmsBaseCard {

    public LinkItemParser(JSONObject json) {
        super(json);
    }

    @Override
    public void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException {
        // Nothing to lay out: the item is shown as a floating image, not as a list cell.
    }

    @Override
    public void applyStyle(JSONObject style) {
        JsonDefaults.putDefault(style, "column", 1, false);
    }
}
