/*
 * Groups the login interfaces. LoginView takes initial-login data, with mobile, sessionId and type
 * required. LoginCallbacks merges BaseView with the error-handler view.
 */
package unnamed

/**
 * 登录模块契约类
 */
class LoginContracts {

    interface LoginView {
        fun initialLoginPassword(
            userName: String? = null,
            password: String? = null,
            mobile: String,
            verificationCode: String? = null,
            sessionId: String,
            type: Int,
            staffNo: String? = null
        )
    }

    interface LoginCallbacks : BaseView, LoginErrorHandler.ErrorHandlerView
}
