/*
 * Reads verify_type from the session JSON and sets the shared OneKeyLoginTypeHelper.authType.
 */
package com.fenlarex.jalvitro.login.helper

import com.google.gson.JsonObject

import unnamed.ResultObserver

class AuthTypeObserver : ResultObserver<JsonObject>() {
    override fun onNext(t: JsonObject) {
        val intValue = t.get("verify_type")?.asInt
        // Only the value 2 selects ALIYUN. A missing field or any other value, for example 1,
        // gives MOB.
        OneKeyLoginTypeHelper.authType = if (intValue == null || intValue != 2) {
            OneKeyLoginTypeHelper.AuthType.MOB
        } else {
            OneKeyLoginTypeHelper.AuthType.ALIYUN
        }
    }

    override fun onComplete() {
        // No completion handling needed
    }

    override fun onError(e: Throwable) {
        // No error handling needed
    }
}
