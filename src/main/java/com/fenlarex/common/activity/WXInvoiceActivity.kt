/*
 * Asks the WeChat app to let the user pick invoice cards and turns each outcome into JSON handed
 * to WxInvoiceHelper.onInvoiceResult before finishing. createIntent carries the card signature,
 * nonce and timestamp, which handleIntent reads. initView registers the app and ends with -999
 * when WeChat is missing. Otherwise it registers WXHelper's broadcast for the reply and then sends
 * the request. finishWithResult maps each code to a message and attaches any card list.
 */
package com.fenlarex.common.activity

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.wechat.WXHelper
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.WxInvoiceHelper

/**
 *微信电子发票选卡
 */
class WXInvoiceActivity : BaseActivity() {
    companion object Launcher {
        fun createIntent(context: Context, cardSign: String, nonceStr: String, timeStamp: String): Intent {
            val intent = Intent(context, WXInvoiceActivity::class.java)
            intent.putExtra("card_sign", cardSign)
            intent.putExtra("nonce_str", nonceStr)
            intent.putExtra("timestamp", timeStamp)
            return intent
        }
    }

    override fun getLayoutResourceId(): Int {
        return 0
    }

    private var cardSign = ""
    private var nonceStr = ""
    private var timeStamp = ""

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        cardSign = intent?.getStringExtra("card_sign") ?: ""
        nonceStr = intent?.getStringExtra("nonce_str") ?: ""
        timeStamp = intent?.getStringExtra("timestamp") ?: ""
    }

    /**
     * Built on first use in initView, once the activity can serve as the context.
     */
    private val wxApiLazy = lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
    }

    private val wxApi: IWXAPI by wxApiLazy

    private fun launchCardPicker() {
        val chooseCard = ChooseCardFromWXCardPackage.Req()
        chooseCard.appId = "YOUR_WX_APP_ID"
        chooseCard.cardType = "INVOICE"
        chooseCard.cardSign = cardSign
        chooseCard.nonceStr = nonceStr
        chooseCard.timeStamp = timeStamp
        chooseCard.signType = "SHA1"
        // "1" allows several invoices in one pick.
        chooseCard.canMultiSelect = "1"
        // Arguments that fail checkArgs end the activity with -3 without contacting WeChat.
        if (chooseCard.checkArgs()) {
            wxApi.sendReq(chooseCard)
        } else {
            finishWithResult(-3)
        }
    }

    private val wxHelperLazy = lazy {
        WXHelper(this)
    }
    private val wxHelper: WXHelper by wxHelperLazy

    override fun initView() {
        super.initView()
        hideActionBar()
        wxApi.registerApp("YOUR_WX_APP_ID")
        if (!wxApi.isWXAppInstalled) {
            finishWithResult(-999)
            return
        }
        // The reply arrives by broadcast: no extras gives -1; otherwise key_code, defaulting to
        // -2, and the key_result card JSON are passed on.
        wxHelper.registerBroadcast { _, intent ->
            if (intent?.extras == null) {
                finishWithResult(-1)
                return@registerBroadcast
            }
            finishWithResult(intent.getIntExtra("key_code", -2), intent.getStringExtra("key_result"))
        }
        // Sent after the receiver is registered, so the reply has a listener.
        launchCardPicker()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in initView.
        wxHelper.unregisterBroadcast()
        wxApi.detach()
    }

    private fun finishWithResult(errCode: Int, cardArray: String? = null) {
        val paramsObject = JsonObject()
        paramsObject.addProperty("err_code", errCode)

        // Codes not listed, such as 0, get an empty message.
        paramsObject.addProperty("err_msg", when (errCode) {
            -1 -> "出错了"
            -2 -> "选取发票取消"
            -3 -> "发送失败"
            -4 -> "授权失败"
            -5 -> "微信不支持"
            -999 -> "请安装微信客户端"
            else -> ""
        })
        if (cardArray != null) {
            // cardArray must parse to a JSON array, e.g. [{...}], which is stored under
            // card_array.
            paramsObject.add("card_array", JsonParser().parse(cardArray).asJsonArray)
        }
        sendResult(paramsObject.toString())
    }

    private fun sendResult(result: String) {
        WxInvoiceHelper.onInvoiceResult(result)
        finish()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that reaches the activity is handled as a back press.
        onBackPressed()
        return super.onTouchEvent(event)
    }

}
