/*
 * Adapts the password-recovery code page to the shared VerificationCodeContracts. Its View maps a
 * sent code to onCodeSent and a failed send to onSendError. presenterOf wraps a
 * VerificationCodeContracts presenter so that sendVerificationCode forwards account, type and
 * scene unchanged to sendVerifyCode.
 */
package unnamed

/**
 * 找回密码的验证码页与其 presenter 的约定。发送请求走 VerificationCodeContracts 的 presenter，
 * 这里给出页面所用的名字。
 */
interface VerificationContract {

    interface View : VerificationCodeContracts.View {
        /** 验证码已发出：开始倒计时并提示查收 */
        fun onCodeSent()

        fun onSendError(t: Throwable)

        override fun onVerifyCodeSent() {
            onCodeSent()
        }

        override fun onVerifyCodeFailed(e: Throwable) {
            onSendError(e)
        }
    }

    interface Presenter {
        fun sendVerificationCode(account: String, verifyCodeType: Int, scene: Int)
    }

    companion object {
        /** 把 VerificationCodeContracts 的 presenter 当作本约定的 presenter 使用 */
        @JvmStatic
        fun presenterOf(presenter: VerificationCodeContracts.Presenter): Presenter {
            // Each call builds a new wrapper around the given presenter, and nothing is cached
            // between calls.
            return object : Presenter {
                override fun sendVerificationCode(account: String, verifyCodeType: Int, scene: Int) {
                    presenter.sendVerifyCode(account, verifyCodeType, scene)
                }
            }
        }
    }
}
