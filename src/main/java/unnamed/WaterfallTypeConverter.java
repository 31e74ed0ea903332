package unnamed;

import android.text.TextUtils;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waterfall floors (10009, 10015): two columns of items unless the style sets column. The page
 * keeps it to turn the items of later pages (load_more) into cells of the same card.
 */
public class WaterfallTypeConverter extends CmsBaseCard {

    public WaterfallTypeConverter(JSONObject json) {
        super(json);
    }

    @Override
    public void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException {
        ItemLayoutCalculator calculator = new ItemLayoutCalculator();
        calculator.computeLayout(cardType, style, items);
        calculator.applyItemIfPresent(cardType, type, style, items);
    }

    @Override
    public void applyStyle(JSONObject style) {
        JsonDefaults.putDefault(style, "column", 2, false);
    }

    /**
     * Fills the loaded items in place as cells of this card: numbered after the items so far,
     * with the view type of uiType (the load_more params' ui type), and sized like the card's own.
     */
    public void convert(String uiType, JSONArray append) {
        if (!TextUtils.isEmpty(uiType)) {
            dataParser.type = TypeNames.toViewType(uiType);
        }
        appendItems(append);
        for (int i = 0; i < append.length(); i++) {
            items.put(append.opt(i));
        }
        try {
            // A copy, so the card's own style keeps its sizes.
            JSONObject groupStyle = style == null ? new JSONObject() : new JSONObject(style.toString());
            ItemLayoutCalculator calculator = new ItemLayoutCalculator();
            calculator.computeLayout(dataParser.type, groupStyle, append);
            calculator.applyItemIfPresent(dataParser.type, cardName, groupStyle, append);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
