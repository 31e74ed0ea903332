/*
 * Adapts the verification-code input page to the shared VerificationCodeContracts. Its View turns
 * a failed send into onRequestError and treats a successful send as a no-op. presenterOf wraps a
 * VerificationCodeContracts presenter so that the page's sendVerificationCode calls reach
 * sendVerifyCode with the same mobile, type and scene.
 */
package unnamed

/**
 * 验证码输入页（VerificationCodeFragment）与其 presenter 的约定。
 * 发送请求仍走 VerificationCodeContracts 的 presenter（sendVerifyCode），这里给出页面所用的名字。
 */
interface VerificationCodeContract {

    interface View : VerificationCodeContracts.View {
        /** 重新开始倒计时（并再次发送验证码） */
        fun restartCountDown()

        fun onRequestError(t: Throwable)

        /** 倒计时在发送前已开始，发送成功无需另做什么 */
        override fun onVerifyCodeSent() {}

        /**
         * A send failure is handed unchanged to onRequestError, so the page has a single error
         * path for requests.
         */
        override fun onVerifyCodeFailed(e: Throwable) {
            onRequestError(e)
        }
    }

    interface Presenter {
        fun sendVerificationCode(mobile: String, type: Int, scene: Int)
    }

    companion object {
        /** 把 VerificationCodeContracts 的 presenter 当作本约定的 presenter 使用 */
        @JvmStatic
        fun presenterOf(presenter: VerificationCodeContracts.Presenter): Presenter {
            return object : Presenter {
                override fun sendVerificationCode(mobile: String, type: Int, scene: Int) {
                    presenter.sendVerifyCode(mobile, type, scene)
                }
            }
        }
    }
}
