/*
 * Opens a WeChat mini program and reports the outcome as a JSON string to one stored receiver.
 * launchMiniProgram saves the receiver, then on the Android main thread registers the app, checks
 * that WeChat is installed and sends the launch request. reportResult builds the JSON from
 * err_code, a fixed err_msg for each code and an optional ext_msg.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.utils.LogUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import java.net.URLDecoder
import io.reactivex.android.schedulers.AndroidSchedulers

@ClassRetainedMarker
object WxMiniProgramLauncher {
    /**
     * Holds only the latest receiver; each launch replaces it, and reportResult delivers nothing
     * while it is null.
     */
    private var callback: ((String) -> Unit)? = null

    private fun sendLaunchRequest(api: IWXAPI, userName: String, path: String, miniProgramType: Int) {
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName // 填小程序原始id
            // path arrives URL-encoded and is decoded as UTF-8; on a malformed escape the
            // receiver gets -3 and nothing is sent.
            this.path = try {
                URLDecoder.decode(path, "UTF-8") // 拉起小程序页面的可带参路径
            } catch (e: IllegalArgumentException) {
                reportResult(-3)
                return
            }
            this.miniprogramType = miniProgramType // 可选打开 开发版，体验版和正式版
        }
        // Arguments the SDK rejects are reported as -3, and the request is not sent.
        if (req.checkArgs()) {
            LogUtil.i(req.toString())
            api.sendReq(req)
        } else {
            reportResult(-3)
        }
    }

    fun launchMiniProgram(activity: Activity, userName: String, path: String, miniProgramType: Int, receiver: (String) -> Unit) {
        // The API object is created lazily, on its first use inside the main-thread block.
        val api by lazy { WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER") }
        this.callback = receiver
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe {
            api.registerApp("WX_APP_ID_PLACEHOLDER")
            if (!api.isWXAppInstalled) {
                reportResult(-999)
                return@subscribe
            }
            sendLaunchRequest(api, userName, path, miniProgramType)
        }
    }

    fun reportResult(errCode: Int, extMsg: String? = null) {
        LogUtil.i("$errCode $extMsg")
        val msg = JsonObject().apply {
            addProperty("err_code", errCode)
            // Code 0 and any unknown code get an empty message; -999, -3 and -1 each get a fixed
            // text.
            addProperty("err_msg", when (errCode) {
                0 -> ""
                -999 -> "请安装微信客户端"
                -3 -> "拉起小程序失败，参数错误"
                -1 -> "出错了"
                else -> ""
            })
            extMsg?.apply {
                addProperty("ext_msg", this)
            }
        }
        callback?.invoke(msg.toString())
    }
}
