/*
 * Gson-mapped, Serializable model of a likes list: titles, links and an image for the list, the
 * LikeUserInfo rows in userInfoList, and emptyLinkUrl used when the list is empty; two flags
 * classify the data.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class LikeInfo(
    @SerializedName("list_title")
    val listTitle: String? = null,
    @SerializedName("link_title")
    val linkTitle: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("list_url")
    val listUrl: String? = null,
    @SerializedName("empty_link_url")
    val emptyLinkUrl: String? = null,
    @SerializedName("list_image")
    val listImage: String? = null,
    @SerializedName("user_infos")
    val userInfoList: ArrayList<LikeUserInfo>? = null
) : Serializable {

    inner class LikeUserInfo(
        val image: String? = "",
        @SerializedName("medal_image")
        val medalImage: String? = "",
        val name: String? = null,
        @SerializedName("likes_num")
        val likeNum: Int = 0
    ) : Serializable

    /**
     * True only for a present but empty list with a non-empty emptyLinkUrl; for example an empty
     * list with a non-empty emptyLinkUrl gives true while isValid gives false, and a null list
     * makes both false.
     */
    val isEmptyUi: Boolean
        get() = userInfoList != null && userInfoList.isEmpty() && !emptyLinkUrl.isNullOrEmpty()

    /**
     * True whenever at least one user row exists, so it is never true together with isEmptyUi.
     */
    val isValid: Boolean
        get() = userInfoList != null && userInfoList.isNotEmpty()
}
