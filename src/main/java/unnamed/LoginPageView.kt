/*
 * Calls the password login page takes: input type, request errors and saving the account.
 */
package unnamed

/**
 * 账号密码登录页
 */
interface LoginPageView {
    /** 密码框改为明文可见的输入类型 */
    fun setPasswordInputType()

    fun onRequestError(t: Throwable, showReLoginHinter: Boolean)

    /** 登录成功后保存输入的账号 */
    fun saveAccountName()
}
