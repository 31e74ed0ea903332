/*
 * Maps one home page floor from JSON via Gson: display flags, title texts, several lists of raw
 * JSON objects, and nested floors and acts. templateType picks the column layout: 1 or 6 gives
 * single columns, 7 gives two and 5 or 8 gives three, while any other value matches none of the
 * three checks. isValidFloor decides whether a floor has anything to show by checking every
 * content field at once.
 */
package com.fenlarex.homepage.entites;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.homepage.entites.floors.def.market.Act;
import com.fenlarex.homepage.entites.floors.def.workplace.CommendList;

import java.util.List;

@Keep
public class HomeFloorContent {
    @SerializedName("status")
    public int status;

    @SerializedName("is_support_fold")
    public int foldStatus;

    /**
     * Only the value 1 counts as folded; any other value, including 0 when the JSON omits the
     * field, does not.
     */
    public boolean isFold() {
        return foldStatus == 1;
    }

    @SerializedName("template_type")
    public int templateType;

    public boolean useSingleCols() {
        return templateType == 1 || templateType == 6;
    }

    @SerializedName("indicator_style")
    public int indicatorStyle;

    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("more_link_title")
    public String moreLinkTitle;

    @SerializedName("more_link_url")
    public String moreLinkUrl;

    /**
     * Uses 0 as the resource id; the overload below passes the caller's id instead.
     */
    public HomeTitleInfo getTitleInfo() {
        return new HomeTitleInfo(title, subTitle, moreLinkTitle, moreLinkUrl,0);
    }

    public HomeTitleInfo getTitleInfo(int resId) {
        return new HomeTitleInfo(title, subTitle, moreLinkTitle, moreLinkUrl,resId);
    }

    @SerializedName("values")
    public List<JsonObject> values;

    @SerializedName("enterprise_propaganda")
    public List<JsonObject> enterprisePropagandaValues;

    public boolean useTwoCols() {
        return templateType == 7;
    }

    @SerializedName("second_values")
    public List<JsonObject> secondValues;

    @SerializedName("msg_url")
    public String msgUrl;

    public boolean useThreeCols() {
        return templateType == 8 || templateType == 5;
    }

    @SerializedName("banners")
    public List<JsonObject> banners;



    @SerializedName("commend_link")
    public String commendLink;

    @SerializedName("commend_list")
    public List<JsonObject> commendList;

    /**
     * Returns null when commendList is null or empty as judged by CollectionUtils.isEmpty, so
     * callers must check the result; otherwise it wraps the link and the list together.
     */
    public CommendList getCommendList() {
        if (CollectionUtils.isEmpty(commendList)) {
            return null;
        }
        return new CommendList(commendLink, commendList);
    }

    /**
     * 校验字楼层是否有数据
     */
    public boolean isValidFloor() {
        // Lists count only when non-empty, but market, eCard, hotAct and topicAct count as soon as
        // they are non-null, even if a nested floor holds no data itself.
        return !CollectionUtils.isEmpty(values) ||
                !CollectionUtils.isEmpty(enterprisePropagandaValues) ||
                !CollectionUtils.isEmpty(secondValues) ||
                market != null ||
                eCard != null ||
                !CollectionUtils.isEmpty(commendList) ||
                hotAct != null ||
                topicAct != null;
    }

    /**
     * The nested market and e_card floors use this same type, so they carry the same fields and
     * checks as a top-level floor.
     */
    @SerializedName("market")
    public HomeFloorContent market;
    @SerializedName("e_card")
    public HomeFloorContent eCard;

    @SerializedName("hot_act")
    public Act hotAct;
    @SerializedName("topic_act")
    public Act topicAct;

}
