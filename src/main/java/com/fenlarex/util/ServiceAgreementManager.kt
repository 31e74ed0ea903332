/*
 * Keeps an in-memory flag for whether the user agreed to the service terms and routes links by it.
 * router pushes appUrl only after acceptServiceAgreement has run and appUrl is not null; otherwise
 * it pushes linkUrl. applicationInit clears the flag.
 */
package com.fenlarex.util

import android.content.Context
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * 区分用户是否已经同意用户协议和隐私政策
 */
object ServiceAgreementManager {
    //当用户同意用户协议和隐私政策后，该值为true
    private var isAccept = false

    /**
     * 当用户阅读并同意用户协议和隐私政策后调用的方法
     */
    fun acceptServiceAgreement() {
        isAccept = true
    }

    /**
     * 当应用初始化时，主动恢复一些默认逻辑
     */
    fun applicationInit() {
        isAccept = false
    }

    /**
     * 统一路由方法，根据协议信息，决定使用哪个跳转地址
     * @param context 上下文
     * @param linkUrl 普通的跳转地址
     * @param appUrl APP跳转地址
     */
    fun router(context: Context, linkUrl: String?, appUrl: String?) {
        val reallyUri: String? = if (isAccept && appUrl != null) {
            appUrl
        } else {
            linkUrl
        }
        ConfigMessenger.push(context, reallyUri)
    }
}
