/*
 * Maps the app_name and link_url JSON keys to nullable fields, beside a shared app_sign name
 * constant.
 */
package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName

data class AppEntrances(
    @SerializedName("app_name")
    var appName: String?,
    @SerializedName("link_url")
    var linkUrl: String?
) {

    companion object {
        val APP_NAME_OF_APP_SIGN = "app_sign"
    }
}
