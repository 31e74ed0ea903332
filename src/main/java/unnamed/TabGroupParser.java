/*
 * Each tab group floor is laid out by a calculator, and its style gets two defaults: sticky is
 * "start" and column is 1.
 */
package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab group floor (10011): kept out of the list as the page's fixObject, sticking to the top.
 */
public class TabGroupParser extends CmsBaseCard {

    public TabGroupParser(JSONObject json) {
        super(json);
    }

    @Override
    public void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException {
        // A fresh calculator is made on each render call, so no layout state carries over from one
        // floor to the next.
        ItemLayoutCalculator calculator = new ItemLayoutCalculator();
        calculator.computeLayout(cardType, style, items);
        calculator.applyItemIfPresent(cardType, type, style, items);
    }

    @Override
    public void applyStyle(JSONObject style) {
        JsonDefaults.putDefault(style, "sticky", "start", false);
        JsonDefaults.putDefault(style, "column", 1, false);
    }
}
