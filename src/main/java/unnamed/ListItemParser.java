package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List floors (10007, 10008): one item a row unless the style or props set column.
 */
public class ListItemParser extends CmsBaseCard {

    public ListItemParser(JSONObject json) {
        super(json);
    }

    @Override
    public void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException {
        // Items are sized by their view type (cardType), for the width the card leaves them.
        ItemLayoutCalculator calculator = new ItemLayoutCalculator();
        calculator.computeLayout(cardType, style, items);
        calculator.applyItem(cardType, type, style, items);
    }

    @Override
    public void applyStyle(JSONObject style) {
        JsonDefaults.putDefault(style, "column", 1, false);
    }
}
