package unnamed;

import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data side of a virtual view (its view cache): the view and item data it is bound to, and
 * the attributes kept to be set from that data each time it is bound.
 */
public class ComponentData {

    private View mView;
    private Object mData;
    private final List<Object[]> mAttributes = new ArrayList<>();

    public void setData(View view, Object data) {
        mView = view;
        mData = data;
    }

    public View getView() {
        return mView;
    }

    /** The bound item data (shrunk name). */
    public Object d() {
        return mData;
    }

    /**
     * Keeps an attribute of a component: value is "${field}" (read from the item data) or a
     * literal; type 0 sets it as an int, 1 as a float, any other as a string.
     */
    public void cacheAttribute(Component component, int key, String value, int type) {
        mAttributes.add(new Object[]{component, key, value, type});
    }

    /**
     * Sets each kept attribute from the data. A field the data lacks leaves its attribute as it
     * is; a number that does not parse too.
     */
    public void bind(Object data) {
        for (Object[] attribute : new ArrayList<>(mAttributes)) {
            Component component = (Component) attribute[0];
            int key = (Integer) attribute[1];
            String value = (String) attribute[2];
            if (ValueConverter.isExpression(value)) {
                Object field = data instanceof JSONObject
                        ? ((JSONObject) data).opt(value.substring(2, value.length() - 1)) : null;
                if (field == null || field == JSONObject.NULL) {
                    continue;
                }
                value = String.valueOf(field);
            }
            try {
                switch ((Integer) attribute[3]) {
                    case 0:
                        component.setAttribute(key, Integer.parseInt(value));
                        break;
                    case 1:
                        component.setAttribute(key, Float.parseFloat(value));
                        break;
                    default:
                        component.setAttribute(key, value);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
