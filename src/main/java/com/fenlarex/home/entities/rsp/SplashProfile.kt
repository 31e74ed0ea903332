/*
 * Gson-mapped splash profile holding a user name, portrait, company logo and list of start pages,
 * each null when absent from the JSON.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SplashProfile(
    @SerializedName("user_name") val userName: String? = null,
    val portrait: String? = null,
    @SerializedName("company_logo") val companyLogo: String? = null,
    @SerializedName("start_page_list") val startPageList: List<StartupPage>? = null
)
