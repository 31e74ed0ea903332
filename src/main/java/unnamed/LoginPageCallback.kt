/*
 * Login page host contract whose default onResetClick forwards to onForgetPasswordClicked.
 */
package unnamed

/**
 * 登录页宿主：点了“忘记密码”（登录方式页面里的 onResetClick 转到这里）
 */
interface LoginPageCallback : ResetPasswordListener {

    fun onForgetPasswordClicked()

    override fun onResetClick() {
        onForgetPasswordClicked()
    }
}
