/*
 * Holds the one-key login provider choice for the whole process, starting at MOB, and refreshes it
 * from the passport session.
 */
package com.fenlarex.jalvitro.login.helper

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject

import unnamed.LifecycleTransformers
import unnamed.PassportAccountApi
import unnamed.PassportAccountApiClient

object OneKeyLoginTypeHelper {

    /**
     * Changed only by AuthTypeObserver.onNext. If a request fails, the previous value stays.
     */
    var authType = AuthType.MOB

    enum class AuthType {
        MOB,
        ALIYUN
    }


    /**
     * Creates a new client on each call, casts the session to JsonObject and ties the subscription
     * to the lifecycle of context. The returned subscription is discarded, since the observer
     * writes authType itself.
     */
    @SuppressLint("CheckResult")
    fun fetchAuthType(context: Context) {
        val passportAccountApi: PassportAccountApi = PassportAccountApiClient()
        passportAccountApi.getSession().cast(JsonObject::class.java)
            .compose(LifecycleTransformers.createBindToLifecycleTransformer(context))
            .subscribe(AuthTypeObserver())
    }
}
