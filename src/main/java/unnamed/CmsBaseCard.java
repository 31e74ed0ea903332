/*
 * Base for card builders that normalize raw JSON through a SectionJsonBuilder in the constructor
 * and cache the results. build then runs the subclass's applyStyle before render and returns the
 * same data object, which those steps may change.
 */
package unnamed;

import com.fenlarex.jalvitro.cms.exception.NotSupportItemException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CmsBaseCard {

    /**
     * 常量
     */
    public final JSONObject data;//原始数据
    public final String cardType;//原始卡片类型
    public final String cardName;//卡片名称=parent type
    public final String cardCode;//卡片编码
    public final AspectRatioHelper stateStore = new AspectRatioHelper();
    public final LayoutSizeHelper eventBus = new LayoutSizeHelper();
    public final JSONObject style;//卡片样式
    public final JSONArray items;//卡片内容
    public final SectionJsonBuilder dataParser;//数据解析器

    /**
     * 标准化读取数据
     */
    public CmsBaseCard(JSONObject json) {
        dataParser = new SectionJsonBuilder(json);
        data = dataParser.build();
        cardType = dataParser.getType();
        cardName = dataParser.getParentType();
        cardCode = dataParser.getRawType();
        style = data.optJSONObject("style");
        // style and items are null when the normalized data lacks them. appendItems reads
        // items.length(), so it needs an items array.
        items = data.optJSONArray("items");
    }

    /**
     * 对额外追加的数据进行标准化
     */
    public void appendItems(JSONArray append) {
        int count = items.length();
        int appendCount = append.length();
        for (int i = 0; i < appendCount; i++) {
            JSONObject src = append.optJSONObject(i);
            if (src != null) {
                // Indices continue after the existing items: with 3 items and 2 appended, fillItem
                // gets 3 and 4. A null entry is skipped but still uses up its index.
                dataParser.fillItem(src, i + count);
            }
        }
    }

    /**
     * 子类完成
     *
     * @param cardCode 卡片编码
     * @param type     卡片名称
     * @param style    布局样式数据
     * @param items    卡片内容列表
     */
    public abstract void render(String cardCode, String type, JSONObject style, JSONArray items) throws NotSupportItemException;

    /**
     * 子类完成
     *
     * @param style 布局样式数据
     */
    public abstract void applyStyle(JSONObject style);

    /**
     * 构建具体卡片数据,通过{@code data}获取
     *
     * @return 返回被修改后的输入
     */
    public JSONObject build() throws NotSupportItemException {
        applyStyle(style);
        // render receives cardName, the parent type, as its type argument, not cardType.
        render(cardCode, cardName, style, items);
        return data;
    }
}
