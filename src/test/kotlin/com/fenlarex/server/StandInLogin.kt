package com.fenlarex.server

import android.content.Context
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.google.gson.JsonObject
import unnamed.ApiClient
import unnamed.LoginHelper
import unnamed.TokenManager

/**
 * Logs phone in as the SMS-code login does, through the app's own ApiClient against this stand-in,
 * and stores the session with the app's classes (the tests' "stored login").
 */
fun BackendStandIn.logInThroughApp(context: Context, phone: String) {
    val captcha = JsonObject().apply {
        addProperty("phone", phone); addProperty("type", 1); addProperty("business_type", 1)
    }
    ApiClient.getInstance().post("api/v1/captcha/phone/login_verify_code", captcha, JsonObject::class.java).answer()
    val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", lastCaptcha(phone)) }
    val entity = ApiClient.getInstance()
        .postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java).answer()
    TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)
    LoginHelper.finishLoginFlow(context)
}
