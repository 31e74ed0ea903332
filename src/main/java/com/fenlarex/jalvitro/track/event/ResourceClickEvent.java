/*
 * Builds the "resource_click" tracking event, whose payload is a Properties object that Gson
 * serializes under the snake_case keys given by @SerializedName. Callers first get a Properties
 * from one of the four static factories, then pass it to the constructor. Each factory stamps a
 * fixed contentType label and fills only the fields that kind of content has. The constructor
 * hands the fixed event id and the payload to TrackEvent. @Keep stops code shrinking from removing
 * or renaming these classes and fields, which reflective serialization depends on.
 */
package com.fenlarex.jalvitro.track.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fenlarex.jalvitro.track.TrackEvent;

/**
 * 资源点击
 */
@Keep
public final class ResourceClickEvent extends TrackEvent<ResourceClickEvent.Properties> {

    /**
     * Same id for every instance; the kind of content travels in contentType, not in the event id.
     */
    private static final String EVENT_ID = "resource_click";
    //发放类型：商品
    private static final String EVENT_TYPE_PRODUCT = "商品";
    //发放类型：应用
    private static final String EVENT_TYPE_APP = "应用";
    //发放类型：广告
    private static final String EVENT_TYPE_BANNER = "banner";
    //发放类型：按钮
    private static final String EVENT_TYPE_BTN = "按钮";


    /**
     * Accepts any Properties, including one built by hand instead of by a factory, in which case
     * contentType is whatever the caller set.
     */
    public ResourceClickEvent(Properties properties) {
        super(EVENT_ID, properties);
    }


    @Keep
    public static final class Properties {
        //模块名称
        @SerializedName("resource_module_name")
        public String resourceModuleName;
        //模块坑位
        @SerializedName("resource_rank")
        public int resourceRank;
        //内容id
        @SerializedName("content_id")
        public String contentId;
        //类型
        @SerializedName("content_type")
        public String contentType;
        //内容名称
        @SerializedName("content_name")
        public String contentName;
        //图片链接
        @SerializedName("img_url")
        public String imageUrl;
        //点击跳转链接
        @SerializedName("link_page_url")
        public String linkUrl;

        public String id;

        public String name;

    }


    /**
     * 类型：商品
     *
     * @param resourceModuleName 模块名称
     * @param contentId          内容id
     * @param contentName        内容名称
     * @param resourceRank       资源排序
     */
    public static Properties createProductProp(String resourceModuleName, String contentId, String contentName, int resourceRank) {
        // Leaves imageUrl, linkUrl, id and name null; only the contentType label differs from
        // createAppProp.
        Properties properties = new Properties();
        properties.contentId = contentId;
        properties.contentName = contentName;
        properties.contentType = EVENT_TYPE_PRODUCT;
        properties.resourceModuleName = resourceModuleName;
        properties.resourceRank = resourceRank;
        return properties;
    }

    /**
     * 类型：应用
     *
     * @param resourceModuleName 模块名称
     * @param contentId          内容id
     * @param contentName        内容名称
     * @param resourceRank       资源排序
     */
    public static Properties createAppProp(String resourceModuleName, String contentId, String contentName, int resourceRank) {
        Properties properties = new Properties();
        properties.contentId = contentId;
        properties.contentName = contentName;
        properties.contentType = EVENT_TYPE_APP;
        properties.resourceModuleName = resourceModuleName;
        properties.resourceRank = resourceRank;
        return properties;
    }

    /**
     * 类型：广告
     *
     * @param resourceModuleName 模块名称
     * @param contentId          内容id
     * @param contentName        内容名称
     * @param resourceRank       资源排序
     * @param imageUrl           图片链接
     * @param linkUrl            点击跳转链接
     */
    public static Properties createBannerProp(String resourceModuleName, String contentId, String contentName, int resourceRank, String imageUrl, String linkUrl) {
        // The only factory that sets imageUrl and linkUrl.
        Properties properties = new Properties();
        properties.contentId = contentId;
        properties.contentName = contentName;
        properties.contentType = EVENT_TYPE_BANNER;
        properties.resourceModuleName = resourceModuleName;
        properties.resourceRank = resourceRank;
        properties.imageUrl = imageUrl;
        properties.linkUrl = linkUrl;
        return properties;
    }

    /**
     * 类型：按钮
     *
     * @param resourceModuleName 模块名称
     * @param contentName        内容名称
     * @param resourceRank       资源排序
     */
    public static Properties createBtnProp(String resourceModuleName, String contentName, int resourceRank) {
        // Takes no content id, so contentId stays null for buttons; resourceRank is an int and is
        // always set here.
        Properties properties = new Properties();
        properties.contentType = EVENT_TYPE_BTN;
        properties.resourceModuleName = resourceModuleName;
        properties.resourceRank = resourceRank;
        properties.contentName = contentName;
        return properties;
    }
}
