/*
 * Gson-mapped button model: btnActionType is compared against two constants to tell a close button
 * from a routing one.
 */
package com.fenlarex.jalvitro.common.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GlobalButton( @SerializedName("button_desc")var btnDesc: String,
                    @SerializedName("button_action_type")var btnActionType: Int,
                    @SerializedName("button_route_url") var btnRouteUrl: String,
                    @SerializedName("session_id") var sessionId: String) {
    companion object {
        const val IS_CLOSE_ACTION = 1
        const val IS_ROUTER_ACTION = 2
    }

    /**
     * When btnActionType is neither 1 nor 2, both checks return false.
     */
    fun isCloseAction(): Boolean {
        return btnActionType == IS_CLOSE_ACTION
    }

    fun isRouterAction(): Boolean {
        return btnActionType == IS_ROUTER_ACTION
    }
}
