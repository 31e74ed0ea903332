package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;
import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Divider and spacer floors (10003, 10004, 10013): a blank row as high as the style height (else the vertical gap), coloured by the style's bgColor. Without items it gets one empty title item, like the spacer of ContainerStyleFactory.
 */
public class DividerParser extends CmsBaseCard {

    private static final String SPACER_TYPE = "GTitleSecond";

    public DividerParser(JSONObject json) {
        super(json);
    }

    @Override
    public void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException {
        String itemType = cardType;
        if (items.length() == 0) {
            JSONObject spacer = new JSONObject();
            dataParser.fillItem(spacer, 0);
            try {
                spacer.putOpt("type", SPACER_TYPE);
                spacer.putOpt("title", "");
                spacer.putOpt("radius", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.put(spacer);
            itemType = SPACER_TYPE;
        }
        ItemLayoutCalculator calculator = new ItemLayoutCalculator();
        calculator.computeLayout(itemType, style, items);
        calculator.applyItemIfPresent(itemType, type, style, items);
    }

    @Override
    public void applyStyle(JSONObject style) {
        JsonDefaults.putDefault(style, "column", 1, false);
        JsonDefaults.putDefault(style, "height", LayoutSizeHelper.getVerticalGap(style), false);
    }
}
