package com.fenlarex.jalvitro.login.helper

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject

import unnamed.LifecycleTransformers
import unnamed.OrderApi2
import unnamed.OrderApiClient

object OneKeyLoginTypeHelper {

    /**
     * Process-wide choice. It stays MOB until a fetchAuthType response arrives, and it keeps its
     * last value if the request fails.
     */
    var authType = AuthType.MOB

    enum class AuthType {
        MOB,
        ALIYUN
    }


    /**
     * The returned Disposable is dropped. The subscription's lifetime comes from the lifecycle
     * transformer bound to context.
     */
    @SuppressLint("CheckResult")
    fun fetchAuthType(context: Context) {
        val orderApi2: OrderApi2 = OrderApiClient()
        orderApi2.getSession().cast(JsonObject::class.java)
            .compose(LifecycleTransformers.createBindToLifecycleTransformer(context))
            .subscribe(AuthTypeObserver())
    }
}
