package unnamed

import com.fenlarex.jalvitro.stepcounter.callback.OnAuthorizationCallback

/**
 * The callback that the Huawei Health authorization screens report to; set before one starts.
 */
object AuthorizationCallbackHolder {
    private var callback: OnAuthorizationCallback? = null

    @JvmStatic
    fun getCallback(): OnAuthorizationCallback? = callback

    @JvmStatic
    fun setCallback(callback: OnAuthorizationCallback?) {
        this.callback = callback
    }
}
