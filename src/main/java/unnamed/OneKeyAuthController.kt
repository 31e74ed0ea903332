/*
 * Starts a carrier one-key login for a page. Here initAndLogin only logs that number
 * authentication is unavailable and then gives control back to the login callback.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.utils.LogUtil
import com.mobile.auth.gatewayauth.AuthUIConfig

/**
 * 运营商一键登录（阿里云号码认证 gatewayauth 的授权页）。
 * 这一构建里号码认证 SDK 只有授权页配置（AuthUIConfig）的替身，没有取号能力，
 * 所以环境检查总是不可用：按初始化失败处理，交回给登录方式（onHide 会改试 SecVerify 或让用户选择其他方式）。
 */
class OneKeyAuthController(
    private val activity: FragmentActivity,
    private val uiConfig: AuthUIConfig.Builder,
    private val trackPageTitle: String,
    private val authCallback: LoginPreHandler
) {

    /**
     * 先做环境检查，可用才拉起授权页。没有号码认证 SDK，检查即失败，授权页（uiConfig）不会出现。
     */
    fun initAndLogin() {
        LogUtil.d("OneKeyAuthController", "$trackPageTitle: number auth unavailable on ${activity.javaClass.simpleName}", true)
        // Every run of initAndLogin ends by reporting the attempt as over to the caller's
        // LoginPreHandler.
        authCallback.onHide()
    }
}
