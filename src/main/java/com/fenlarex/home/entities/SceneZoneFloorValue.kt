/*
 * Models one item of a scene floor, mapped from JSON keys by Gson annotations, and works out its
 * image aspect ratio from width and height.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

data class SceneZoneFloorValue(
    @SerializedName("link_url")
    val linkUrl: String? = "",
    val image: String? = "",
    val width: Int? = 0,
    val height: Int? = 0,
    val id: String? = "",
    val title: String,
    val desc: String? = "",
    @SerializedName("app_url")
    val appUrl: String? = "",
    @SerializedName("actionType")
    val actionType: Int,
    @SerializedName("group_person_num")
    val personNum: String,
    val price: String? = "",
    @SerializedName("foot_remark")
    val footRemark: String? = "",
    var eventPointName: String? = ""
) {
    fun getItemRatio(): Float {
        // A null width or height gives 0f. A width of 300 and a height of 150 give 2.0f, and float
        // division keeps any fraction.
        return if (height == null || width == null) {
            0f
        } else {
            width.toFloat() / height.toFloat()
        }
    }
}
