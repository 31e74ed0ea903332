package unnamed

/**
 * 登录模块契约类
 */
class LoginContracts {

    interface LoginCallbacks {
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

    interface LoginView : BaseView, LoginErrorHandler.ErrorHandlerView
}
