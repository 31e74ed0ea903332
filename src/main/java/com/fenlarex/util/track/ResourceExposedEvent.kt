/*
 * Describes the "resource_exposed" tracking event, a TrackEvent whose Properties fields map to
 * snake_case keys plus two keys that begin with a dollar sign.
 */
package com.fenlarex.util.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

@Keep
class ResourceExposedEvent(p: Properties) :
    TrackEvent<ResourceExposedEvent.Properties>("resource_exposed", p) {

    /**
     * Every field starts as null except contentType, which starts as "banner"; resourceRank is an
     * Int and the other fields are strings.
     */
    @Keep
    class Properties {

        //资源id
        @SerializedName("content_id")
        var contentId: String? = null

        //内容名称
        @SerializedName("content_name")
        var contentName: String? = null

        //资源id
        @SerializedName("id")
        var id: String? = null
            /**
             * id, title, type and url have private setters, so code outside the class cannot set
             * them; Gson writes fields by reflection and can still fill them when deserialising.
             */
            private set

        //资源图片地址链接
        @SerializedName("img_url")
        var imgUrl: String? = null

        //资源跳转链接
        @SerializedName("link_page_url")
        var linkPageUrl: String? = null

        //资源名称
        @SerializedName("name")
        var name: String? = null

        //资源模块名称
        @SerializedName("resource_module_name")
        var resourceModuleName: String? = null

        //资源在页面中的排序id
        @SerializedName("resource_rank")
        var resourceRank: Int? = null

        //资源标题
        @SerializedName("\$title")
        var title: String? = null
            private set

        //资源类型
        @SerializedName("type")
        var type: String? = null
            private set

        //资源跳转链接
        @SerializedName("\$url")
        var url: String? = null
            private set

        //默认值 banner
        @SerializedName("content_type")
        var contentType = "banner"
    }

}
