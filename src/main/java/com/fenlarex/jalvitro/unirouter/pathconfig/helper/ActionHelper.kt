/*
 * Forwards calls to AiRouteHub, either by action name with arguments or by a full action URI with
 * a Context. Both methods cast the result unchecked to the caller's T.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.helper

import android.content.Context

import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLogger

object ActionHelper {

    fun <T> pushAction(actionName: String, vararg parameters: Any?): T {
        var actionNameReal = actionName
        // Names are made to start with a slash, so "login" is invoked as "/login".
        if (!actionNameReal.startsWith("/")) {
            actionNameReal = "/" + actionNameReal
        }
        PathLogger.d("pushAction -> actionName:$actionNameReal")
        return AiRouteHub.getInstance().invokeAction(actionNameReal, *parameters) as T
    }

    fun <T> pushActionUri(context: Context, actionUri: String): T {
        PathLogger.d("pushActionUri -> actionUri:$actionUri")
        return AiRouteHub.getInstance().executeAction(context, actionUri) as T
    }
}
