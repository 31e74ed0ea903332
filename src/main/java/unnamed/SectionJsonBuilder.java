/*
 * Turns one section JSON object into a result object holding a view type, a style object and an
 * items array. build runs putType, putStyle and putItems in that order. putItems goes through
 * parseValues, which sets type, rawType, resourceModuleName, pageTitle and props on the builder
 * before fillItem copies them into each item. The style and item objects are the source's own JSON
 * objects, changed in place rather than copied.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionJsonBuilder {

    public final JSONObject source;
    public final JSONObject result = new JSONObject();
    /**
     * Set by parseValues, so getType and getRawType return null until build has run.
     */
    public String type;
    public String parentType;
    public String rawType;

    public String resourceModuleName;
    public String pageTitle;
    /**
     * The content node's props object, or null; fillItem reads it from here for every item.
     */
    public JSONObject props;

    public SectionJsonBuilder(JSONObject source) {
        this.source = source;
    }

    /**
     * 兼容新的margin
     *
     * @param jsonObject 标准json
     */
    public static double[] readMargin(JSONObject jsonObject) {
        // optInt truncates numbers, so 10.7 becomes 10 and an absent key gives 0. The order is
        // top, right, bottom, left: {"margin_top":10,"margin_left":5} gives [10, 0, 0, 5].
        double top = jsonObject.optInt("margin_top", 0);
        double right = jsonObject.optInt("margin_right", 0);
        double bottom = jsonObject.optInt("margin_bottom", 0);
        double left = jsonObject.optInt("margin_left", 0);

        return new double[]{top, right, bottom, left};
    }

    /**
     * 兼容新的padding
     * 同上
     *
     * @param jsonObject 标准json
     */
    public static double[] readPadding(JSONObject jsonObject) {
        double top = jsonObject.optInt("padding_top", 0);
        double right = jsonObject.optInt("padding_right", 0);
        double bottom = jsonObject.optInt("padding_bottom", 0);
        double left = jsonObject.optInt("padding_left", 0);

        return new double[]{top, right, bottom, left};
    }

    /**
     * Writes the four values as a JSON array under "margin", replacing any existing entry; the
     * separate margin_ keys are left in place.
     */
    public static void putMargin(JSONObject jsonObject, double[] margin) {
        JSONArray jsonArray = new JSONArray();
        for (double value : margin) {
            try {
                jsonArray.put(value);
            } catch (JSONException e) {
                /*
                Ignore exception!!!
                 */
                e.printStackTrace();
            }
        }
        try {
            jsonObject.putOpt("margin", jsonArray);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    public static void putPadding(JSONObject jsonObject, double[] padding) {
        JSONArray jsonArray = new JSONArray();
        for (double value : padding) {
            try {
                jsonArray.put(value);
            } catch (JSONException e) {
                /*
                Ignore exception!!!
                 */
                e.printStackTrace();
            }
        }
        try {
            jsonObject.putOpt("padding", jsonArray);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    public String getParentType() {
        return parentType;
    }

    public String getType() {
        return type;
    }

    public String getRawType() {
        return rawType;
    }

    /**
     * Order matters for the getters: parentType is set by putType, but type and rawType are set
     * only during putItems.
     */
    public JSONObject build() {
        putType();
        putStyle();
        putItems();

        return result;
    }

    /**
     * Writes the builder's fields and the position index, then copies every props key, so a props
     * key such as "type" overwrites the value written just before it. putOpt skips null values, so
     * a null type or parentType leaves the item's own entry alone. Each call draws a new random
     * reuseId, and the placeholder helper runs last, after props are merged.
     */
    public void fillItem(JSONObject item, int index) {
        try {
            item.putOpt("type", type);
            item.putOpt("parentType", parentType);
            item.putOpt("index", index);
            item.putOpt("resource_module_name", resourceModuleName);
            item.putOpt("page_title", pageTitle);
            item.putOpt("reuseId", UUID.randomUUID().toString());

            if (props != null) {
                Iterator<String> keys = props.keys();
                String key;
                while (keys.hasNext()) {
                    key = keys.next();
                    item.putOpt(key, props.opt(key));
                }
            }
            CmsImageUtils.applyPlaceHolder(item);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    public final void putItems() {
        @Nullable JSONObject contentNode = source.optJSONObject("content");
        JSONArray items = parseValues(contentNode);
        try {
            result.putOpt("items", items);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    public final void putStyle() {
        @Nullable JSONObject styleNode = source.optJSONObject("style");
        @Nullable JSONObject contentNode = source.optJSONObject("content");
        @NonNull JSONObject style = buildStyle(styleNode, contentNode);
        try {
            result.putOpt("style", style);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    public final void putType() {
        // A missing type becomes an empty string before mapping, so toViewType never receives null
        // here.
        String type = source.optString("type", "");
        try {
            parentType = TypeNames.toViewType(type);
            result.putOpt("type", parentType);
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }
    }

    /**
     * 处理后台返回的values标准数据
     *
     * @param content content内容节点
     * @return 给客户端用的标准item结构
     */
    public JSONArray parseValues(@Nullable JSONObject content) {
        // A missing content node is treated as empty, which makes rawType "" and the returned
        // array empty.
        if (content == null) {
            content = new JSONObject();
        }

        rawType = content.optString("type", "");
        type = TypeNames.toViewType(rawType);
        resourceModuleName = source.optString("resource_module_name");
        pageTitle = source.optString("page_title");
        JSONArray valuesToReturn = content.optJSONArray("values");
        if (valuesToReturn == null) {
            valuesToReturn = new JSONArray();
        }

        // Stored on the builder because fillItem reads this.props instead of taking it as a
        // parameter.
        JSONObject props = content.optJSONObject("props");
        this.props = props;

        /*
        如果有值，追加到list走
         */
        try {
            JSONObject item;
            // Entries that are not objects are skipped but still use up an index, so an item's
            // index is its position in the values array.
            for (int i = 0, size = valuesToReturn.length(); i < size; i++) {
                item = valuesToReturn.optJSONObject(i);
                if (item != null) {
                    fillItem(item, i);
                }
            }
        } catch (Exception e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }


        /*
        处理 'more'
         */
        Iterator<String> keys = content.keys();
        // Only a "more" object with a non-empty link_url is used. It is tagged "GMore" with the
        // module name and appended last, so three values plus "more" give four entries. It skips
        // fillItem and therefore gets no index or reuseId.
        try {
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                JSONObject keyJo = content.optJSONObject(key);
                if (keyJo != null) {
                    if ("more".equals(key) && !TextUtils.isEmpty(keyJo.optString("link_url", ""))) {
                        keyJo.putOpt("type", "GMore");
                        keyJo.putOpt("resource_module_name", resourceModuleName);
                        valuesToReturn.put(keyJo);
                    }
                }
            }
        } catch (JSONException e) {
            /*
            Ignore exception!!!
            */
            e.printStackTrace();
        }

        return valuesToReturn;
    }

    /**
     * 构建style
     *
     * @param styleNode   源style
     * @param contentNode 源content
     */
    @NonNull
    public JSONObject buildStyle(@Nullable JSONObject styleNode, @Nullable JSONObject contentNode) {
        // A missing style node starts as an empty object; otherwise the source's own style object
        // is modified and returned.
        if (styleNode == null) {
            styleNode = new JSONObject();
        }
        // margin_ and padding_ keys are read first and then written back as "margin" and "padding"
        // arrays on the same object.
        double[] margin = readMargin(styleNode);
        double[] padding = readPadding(styleNode);

        putMargin(styleNode, margin);
        putPadding(styleNode, padding);

        /*
        有圆角时设置占位背景图
         */
        if ((styleNode.has("radius") || styleNode.has("radius_arr")) && !styleNode.has("background-image")) {
            // Either radius or radius_arr triggers this, and a background-image that is already
            // present is never replaced.
            try {
                styleNode.putOpt("background-image", "xxx");
            } catch (JSONException e) {
                /*
                Ignore exception!!!
                 */
                e.printStackTrace();
            }
        }

        /*
        bgColor
         */
        String bgColor = styleNode.optString("bg_color", "");
        // A non-empty bg_color is renamed to bgColor; an empty or missing value leaves the node
        // unchanged.
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                styleNode.remove("bg_color");
                styleNode.putOpt("bgColor", bgColor);
            } catch (JSONException e) {
                /*
                Ignore exception!!!
                 */
                e.printStackTrace();
            }
        }

        /*
        vGap hGap
         */
        try {
            // Each gap defaults to 8 when v_gap or h_gap is missing; v_gap and h_gap themselves
            // are kept.
            styleNode.putOpt("vGap", styleNode.optDouble("v_gap", 8));
            styleNode.putOpt("hGap", styleNode.optDouble("h_gap", 8));
        } catch (JSONException e) {
            /*
            Ignore exception!!!
             */
            e.printStackTrace();
        }

        // Props are copied last, so a props key overrides the same key computed above, such as
        // vGap or margin.
        if (contentNode != null) {
            try {
                JSONObject props = contentNode.optJSONObject("props");
                if (props != null) {
                    Iterator<String> keys = props.keys();
                    String key;
                    while (keys.hasNext()) {
                        key = keys.next();
                        styleNode.putOpt(key, props.opt(key));
                    }
                }
            } catch (Exception e) {
                /*
                Ignore exception!!!
                 */
                e.printStackTrace();
            }
        }
        return styleNode;
    }

}
