/*
 * Runs a WeChat share through a WeChatShare helper and closes the activity according to the
 * response code in broadcasts delivered by WXHelper. The listener is registered in onCreate and
 * removed in onDestroy, together with releasing the helper's API.
 */
package com.fenlarex.kaiframework.share.platfrom.wx

import android.app.Activity
import android.os.Bundle
import com.fenlarex.jalvitro.wechat.WXHelper
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.BaseHelperActivity
import unnamed.WeChatShare

class WXHelperActivity : BaseHelperActivity<WeChatShare>() {

    companion object {
        fun startShareActivity(activity: Activity, shareObject: ShareObject, reqCode: Int) {
            val intent = BaseHelperActivity.createIntent(activity, shareObject, WXHelperActivity::class.java)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    override fun createHelper(): WeChatShare = WeChatShare(this, shareObject!!)

    /**
     * Lazy, so it is created on first use in onCreate, and onDestroy unregisters that same
     * instance.
     */
    val wxHelper: WXHelper by lazy { WXHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxHelper.registerBroadcast { _, intent ->
            if (intent == null || intent.extras == null) {
                return@registerBroadcast
            }
            // WeChat response codes: 0 ok, -2 user cancel, -3..-6 failures
            when (intent.getIntExtra("key_code", 0)) {
                // A missing key_code defaults to 0 and so counts as success; codes other than 0,
                // -2 and -3 to -6 leave the activity open.
                0 -> {
                    finishWithSuccess()
                }
                -6,
                -5,
                -4,
                -3 -> {
                    finishWithError()
                }
                -2 -> {
                    finishWithCancel()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        helper?.releaseApi()
        wxHelper.unregisterBroadcast()
    }
}
