package unnamed

/**
 * The SMS/email code step shared by the login, bind-mobile and forgotten-password pages: the
 * presenter asks for a code, the view hears whether it went out.
 */
interface VerificationCodeContracts {

    interface View {
        fun onVerifyCodeSent()

        fun onVerifyCodeFailed(e: Throwable)
    }

    interface Presenter {
        fun sendVerifyCode(mobile: String, verifyCodeType: Int, scene: Int)
    }
}
