package unnamed

import com.fenlarex.jalvitro.authentication.entities.VerifyType

/**
 * View receives the results, and Presenter handles choosing the verification type, sending the
 * code and submitting it.
 */
interface VerifyContract {

    interface View: BaseView {

        fun showLoadError(error: Throwable)

        /**
         * 展示验证方式列表
         */
        fun showVerifyTypes(sessionCode: String, typeList: List<VerifyType>)

        /**
         * 验证成功
         */
        fun doVerifySuccess(sessionCode: String)

        /**
         * 展示获取数据错误页面
         */
        fun showErrorPage()

        /**
         * The account has no mobile number any more (the session request said so): the page
         * switches to SMS verification and asks the user to bind a mobile number.
         */
        fun hideLoading()
    }

    interface Presenter {

        /**
         * 选择验证方式
         * verifyType：验证方式
         */
        fun selectVerifyType(verifyType: Int)

        /**
         * 获取验证码
         * sessionID：验证Id
         */
        fun sendVerifyCode(scene: Int, sessionId: String?)

        /**
         * 验证验证码
         * verifyCode：验证码
         */
        fun submitVerifyCode(verifyCode: String)

    }
}
