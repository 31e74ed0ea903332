/*
 * Holds an admin advert's title and link, decoded by Gson from snake_case keys.
 */
package com.fenlarex.jalvitro.login.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginAdminAdvEntity(
    val title: String? = "",
    @SerializedName("link_url")
    val linkUrl: String? = ""
) {
    /**
     * True only when both fields are non-null and non-empty; for example, title "Help" with an
     * empty linkUrl gives false.
     */
    val isShowEntry: Boolean
        get() = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(linkUrl)


}
