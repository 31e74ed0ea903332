package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Image floor (10002): the images side by side, one column each unless the style sets column; the height follows the first image's ratio.
 */
public class ImageItemParser extends CmsBaseCard {

    public ImageItemParser(JSONObject json) {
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
        // No default column: computeLayout then uses one column per image.
    }
}
