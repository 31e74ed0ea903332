/*
 * Models one widget entry that Gson builds from JSON, mapping snake_case keys through
 * SerializedName, while extraData keeps loose extra fields that the getters below read out as
 * strings.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetInfoItem(val id: Int,
                          @SerializedName("widget_id") val widgetId: Int,
                          @SerializedName("img_url") val imgUrl: String? = "",//图片url
                          @SerializedName("img_width")val imgWidth : Int,//图片宽度
                          @SerializedName("img_height") val imgHeight: Int,//图片高度
                          val title: String?,//标题
                          @SerializedName("link_url")val linkUrl: String? = "",//跳转地址
                          @SerializedName("link_widget_id")val linkWidgetId: Int?,
                          @SerializedName("extra_data") val extraData: JsonObject?//扩展信息
) {


    /**
     * Each getter takes the same path: if extraData is null or lacks the key, it returns an empty
     * string instead of null.
     */
    fun getAlreadyCount(): String {
        return extraData?.get("already_count")?.asString ?: ""
    }

    fun getGoodName(): String {
        return extraData?.get("good_name")?.asString ?: ""
    }

    fun getPrice(): String {
        return extraData?.get("price")?.asString ?: ""
    }


}
