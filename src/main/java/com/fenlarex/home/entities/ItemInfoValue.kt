/*
 * An app entry parsed from JSON; status marks whether the app is new.
 */
package com.fenlarex.home.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so unannotated fields such as title keep their JSON names.
 */
@Keep
data class ItemInfoValue(
        @SerializedName("app_id")
        var appId: Int,
        val title: String?,
        val desc: String?,
        @SerializedName("link_url")
        val linkUrl: String? = "",
        @SerializedName("app_url")
        val appUrl: String?,
        @SerializedName("action_type")
        val actionType: Int,
        val image: String? = "",
        @SerializedName("foot_remark")
        var footRemark: String = "",

        var status: Int = 0 // 0 旧应用 1 新应用
){
    /**
     * Only status 1 is new; any other value gives false.
     */
    fun isNew(): Boolean {
        return status == 1;
    }
}
