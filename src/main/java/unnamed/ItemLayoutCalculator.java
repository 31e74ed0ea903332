/*
 * Computes one item size for a group of JSON-described items, then writes the group's total width
 * and height, and an aspect ratio when the group has none, back into the group object.
 * computeLayout must run before applyItem or applyItemIfPresent, because those read the itemWidth
 * and itemHeight fields it sets. Until then both fields are 0. The width comes from
 * LayoutSizeHelper. The height is picked by item type, and the total multiplies it by the row
 * count and adds the gaps and paddings.
 */
package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemLayoutCalculator {

    public final AspectRatioHelper aspectHelper = new AspectRatioHelper();
    public final LayoutSizeHelper sizeCalculator = new LayoutSizeHelper();

    /**
     * Written only by computeLayout. For types with no height branch, such as GTitle or
     * GCardProductV, itemHeight keeps whatever value an earlier call left.
     */
    public double itemWidth;
    public double itemHeight;

    public double getItemHeight() {
        return itemHeight;
    }

    public double getItemWidth() {
        return itemWidth;
    }

    /**
     * NotSupportItemException from the factory propagates to the caller. applyItemIfPresent uses
     * the null-returning factory instead and simply skips the builder when it gets null.
     */
    public void applyItem(String itemType, String group, JSONObject jGroup, JSONArray jItems) throws NotSupportItemException {
        ComponentStyle itemBuilder = ItemBuilderFactory.createItemBuilder(itemType, jGroup, group);
        itemBuilder.setWidth(itemWidth);
        itemBuilder.setHeight(itemHeight);
        itemBuilder.applyToArray(jItems);
    }

    public void applyItemIfPresent(String itemType, String group, JSONObject jGroup, JSONArray jItems) {
        ComponentStyle itemBuilder = ItemBuilderFactory.createItemBuilderOrNull(itemType, jGroup, group);
        if (itemBuilder != null) {
            itemBuilder.setWidth(itemWidth);
            itemBuilder.setHeight(itemHeight);
            itemBuilder.applyToArray(jItems);
        }
    }

    public void computeLayout(String itemType, JSONObject jGroup, JSONArray jItems) {
        int itemCount = jItems.length();

        // A missing column defaults to the item count, so all items sit in one row.
        if (!jGroup.has("column")) { // 未配置column时以条目数作为列数
            try {
                jGroup.putOpt("column", itemCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty jItems stores column 0. Then 0.0 / 0 below is NaN, which the int cast turns
        // into 0 rows.
        int optColumn = jGroup.optInt("column", 1);
        itemWidth = sizeCalculator.calcItemWidth(jGroup);
        if ("GImage_GroupBuy".equals(itemType)) {
            // The image is square, at itemWidth, and the small card's height is added below it.
            itemHeight = itemWidth + sizeCalculator.getSmallCardHeight(jItems);
        } else if ("GCard_Privilege".equals(itemType)) {
            // optJSONObject(0) yields null for an empty array or for a non-object first entry, and
            // that null is passed on to calcRatio.
            JSONObject jItem = jItems.optJSONObject(0);
            itemHeight = sizeCalculator.calcRatio(jItem, itemWidth, aspectHelper);
        } else if ("GImage".equals(itemType) || "GImageHotZone".equals(itemType)) { // 使用第一个宽高比
            JSONObject jItem = jItems.optJSONObject(0);
            itemHeight = sizeCalculator.calcRatio(jItem, itemWidth, aspectHelper);
        } else if ("GTitle".equals(itemType)
                || "GTitleSecond".equals(itemType)
                || "GDisplayArea2".equals(itemType)
                || "GDisplayArea3".equals(itemType)
                || "GDisplayArea4".equals(itemType)) {
            //do nothing
        } else if ("GCardProductH".equals(itemType)) { // 横向产品卡片130dp
            itemHeight = 130;
        } else if ("GCardProductV".equals(itemType)) {
            //do nothing
        } else if ("GCardProductActivityH".equals(itemType)) {
            itemHeight = 110;
        } else if ("GCardProductActivityV".equals(itemType)) {
            //do nothing
        }
        // The paddings only enlarge the total height. They play no part in the width here.
        double marginTop = jGroup.optDouble("padding_top", 0);
        double marginBottom = jGroup.optDouble("padding_bottom", 0);
        // Rounds up: 5 items in 2 columns give 3 rows, and 4 items in 3 columns
        // give 2 rows.
        int rows = (int) Math.ceil(itemCount * 1.0 / optColumn);
        double verticalSpacing = LayoutSizeHelper.getVerticalGap(jGroup);
        int totalWidth = sizeCalculator.getContentWidth(jGroup);
        // Example: itemHeight 100, 3 rows, gap 10, paddings 8 and 12 give 300 + 20 + 20 = 340.
        double totalHeight = itemHeight * rows
                + (rows - 1) * verticalSpacing
                + marginTop + marginBottom;
        try {
            boolean hasAspectRatio = jGroup.has("aspectRatio"); //用户自定义的配置，如果有的话，就以用户自定义为准
            //如果内部包含了一个错误的宽高比，那么不适合把宽高比传递给外部
            if (!hasAspectRatio && aspectHelper.getAspectRatio(jItems) > 0 && itemHeight > 0) {
                // One row's ratio, as the grid layout takes it, so itemHeight, not totalHeight.
                // Example: width 375 with itemHeight 150 gives 2.5.
                jGroup.putOpt("aspectRatio", totalWidth * 1f / itemHeight);
            }
            // The width is written on every call, while the height is written only when positive.
            // A zero or negative total leaves any earlier "height" in place.
            jGroup.putOpt("width", totalWidth);
            if (totalHeight > 0) {
                jGroup.putOpt("height", totalHeight);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
