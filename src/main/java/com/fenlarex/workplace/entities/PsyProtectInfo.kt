/*
 * Gson-mapped protection floor that checks its items and exposes its title and link as a
 * HomeTitleInfo.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.homepage.entites.HomeTitleInfo
import java.io.Serializable

@Keep
data class PsyProtectInfo(
    @SerializedName("more_link_title") val moreLinkTitle: String? = null,
    @SerializedName("more_link_url") val moreLinkUrl: String? = null,
    @SerializedName("protects")
    val protectList: List<PsyProtectInfoItemList>? = null,
    val title: String? = null
) : Serializable {

    /**
     * 判断楼层是否有效
     * */
    fun isValidFloor(): Boolean {
        // This guard is needed because all() on an empty list returns true.
        if (protectList.isNullOrEmpty()) {
            return false
        }
        // Every item must have non-empty protects, so a floor with two items where one has an
        // empty list is invalid.
        return protectList.all {
            !it.protects.isNullOrEmpty()
        }
    }

    /**
     * Each read builds a new HomeTitleInfo, with null as its second argument.
     */
    val titleInfo: HomeTitleInfo
        get() = HomeTitleInfo(title, null, moreLinkTitle, moreLinkUrl)
}
