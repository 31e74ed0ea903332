/*
 * Gson-mapped birthday list with header texts and a link. isValid needs at least one entry in
 * birthItemList, so a null or empty list fails.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BirthdayInfo(
    @SerializedName("list_title")
    val listTitle: String? = null,
    @SerializedName("link_title")
    val linkTitle: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("birth_infos")
    val birthItemList: ArrayList<BirthdayInfoItem>? = null
) : Serializable {

    fun isValid() = !birthItemList.isNullOrEmpty()

    /**
     * Declared inner, so each item holds a reference to its enclosing BirthdayInfo.
     */
    inner class BirthdayInfoItem(
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("birth_time")
        val birthTime: Long
    ) : Serializable
}
