/*
 * Gson-mapped address book entry. isValid accepts it only when icon and linkUrl are both
 * non-empty, and title is not checked.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AddressBookInfo(
    val icon: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    val title: String? = null,
) : Serializable {
    fun isValid() = !icon.isNullOrEmpty() && !linkUrl.isNullOrEmpty()
}
