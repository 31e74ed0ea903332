/*
 * Runs one auth round trip through a single stored callback. startAuth keeps the callback and
 * starts the helper activity on the main thread. sendResult packs type, code and the optional auth
 * code and message into a JSON string, then passes it to the callback.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.login.activity.WXAuthHelperActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object WxAuthManager {
    private var callback: ((code: String) -> Unit)? = null
    fun startAuth(baseActivity: BaseActivity,type:Int, callback: (code: String) -> Unit) {
        // Only one callback is held, so a second startAuth replaces one that is still waiting.
        this.callback = callback
        val nx = {
            _: String ->
            baseActivity.startActivity(WXAuthHelperActivity.createIntent(baseActivity,type))
        }
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(nx)
    }

    fun sendResult(type:Int,authCode: String?, code: Int,msg:String? = null) {
        val jsonObject = JsonObject().also {
            it.addProperty("type", type)
            if (authCode != null) {
                it.addProperty("auth_code", authCode)
            }
            if (msg != null) {
                it.addProperty("msg", msg)
            }
            it.addProperty("code", code)
        }.toString()
        callback?.invoke(jsonObject)
        // The callback is cleared after one delivery, so any later result is dropped.
        callback = null
    }
}
