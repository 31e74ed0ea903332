/*
 * Holds an account-security response read by Gson; @SerializedName maps the snake_case JSON keys,
 * and @Keep preserves the class when code is shrunk.
 */
package com.fenlarex.jalvitro.login.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountSecurityEntity(

    val msg: String?,

    @SerializedName("button_desc")
    val buttonDesc: String?,

    @SerializedName("route_url")
    val routeUrl: String?,

    @SerializedName("session_id")
    val sessionId: String? = "",

    @SerializedName("action_type")
    val actionType: Int
)
