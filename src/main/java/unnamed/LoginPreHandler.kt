package unnamed

import com.google.gson.JsonObject

/**
 * handle event before login action
 */
public interface LoginPreHandler {

    /**
     * handlePreLogin returns nothing and reports its outcome through the LoginStateListener it is
     * given.
     */
    public fun onShow()

    public fun onHide()

    /**
     * 取消 登录
     */
    public fun onCancel()

    /**
     * 重新登录
     */
    public fun onRetry()

    /**
     * 触发登录事件
     */
    public fun handlePreLogin(jsonObject: JsonObject, preHandleLoginResultCallback: LoginStateListener)

    public fun onDestroy()
}
