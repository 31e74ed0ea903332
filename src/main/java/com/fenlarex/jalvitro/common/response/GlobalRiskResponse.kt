/*
 * Gson-mapped risk response carrying a message, session id, route URL and an action code, which
 * the three is-methods compare against the action constants.
 */
package com.fenlarex.jalvitro.common.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalRiskResponse(var msg:String,
                         @SerializedName("action_type")var actionType:Int,
                         @SerializedName("session_id")var sessionId:String,
                         @SerializedName("route_url")var routeUrl:String){
    /**
     * The action codes are distinct, so at most one is-method returns true; an unknown code makes
     * all three false.
     */
    companion object{
        const val ACTION_TOAST = 1
        const val ACTION_TOAST_RELOAD = 2
        const val ACTION_ROUTER = 3
        /**
         * SESSION_ID equals the JSON key of sessionId.
         */
        const val SESSION_ID = "session_id"
        const val GLOBAL_RISK_DIALOG_RESPONSE = "global_risk_dialog_response"
    }

    fun isActionRouter():Boolean{
        return actionType == ACTION_ROUTER
    }

    fun isActionToast():Boolean{
        return actionType == ACTION_TOAST
    }

    fun isActionToastAndReload():Boolean{
        return actionType == ACTION_TOAST_RELOAD
    }
}
