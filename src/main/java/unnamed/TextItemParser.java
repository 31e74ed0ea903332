package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text floor (10001): one text item a row.
 */
public class TextItemParser extends CmsBaseCard {

    public TextItemParser(JSONObject json) {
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
