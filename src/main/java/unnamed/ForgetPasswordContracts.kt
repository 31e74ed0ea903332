/*
 * Callbacks a presenter uses to report reset outcomes: success, failure, or a verified code that
 * matches one enterprise or several to choose from. Presenter declares no members.
 */
package unnamed

import com.fenlarex.jalvitro.login.entity.EnterpriseEntity

/**
 * 找回密码：校验验证码、选择企业、重置密码时 presenter 告诉页面的结果。
 */
interface ForgetPasswordContracts {

    interface View {
        fun onResetPasswordSuccess()

        fun onResetPasswordFailed(throwable: Throwable)

        /** 验证码正确，账号只属于一个企业 */
        fun onSingleEnterpriseVerified(sessionId: String, enterprise: EnterpriseEntity)

        /** 验证码正确，账号属于多个企业，需要用户选择 */
        fun onMultipleEnterprisesVerified(sessionId: String, enterprises: List<EnterpriseEntity>)
    }

    interface Presenter
}
