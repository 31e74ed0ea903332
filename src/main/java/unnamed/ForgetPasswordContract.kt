/*
 * Adapts the presenter's ForgetPasswordContracts.View callbacks to the names the page implements.
 * Each default override forwards to one page method, so a page implementing this interface writes
 * only the new methods.
 */
package unnamed

import com.fenlarex.jalvitro.login.entity.EnterpriseEntity

/**
 * 找回密码页（ForgetLoginPasswordActivity）所用的名字，接到 ForgetPasswordContracts 的回调上。
 */
interface ForgetPasswordContract {

    interface View : ForgetPasswordContracts.View {
        /** 新密码已设置 */
        fun onPasswordModified()

        fun onRequestError(throwable: Throwable)

        /** 账号属于多个企业，交给用户选择 */
        fun onEnterprisesLoaded(sessionId: String, enterprises: MutableList<EnterpriseEntity>)

        /** 确定了要重置密码的企业账号 */
        fun onEnterpriseSelected(sessionId: String, entity: EnterpriseEntity)

        /** 新密码输入框被清空 */
        fun onPasswordCleared()

        override fun onResetPasswordSuccess() {
            onPasswordModified()
        }

        override fun onResetPasswordFailed(throwable: Throwable) {
            onRequestError(throwable)
        }

        override fun onSingleEnterpriseVerified(sessionId: String, enterprise: EnterpriseEntity) {
            onEnterpriseSelected(sessionId, enterprise)
        }

        override fun onMultipleEnterprisesVerified(sessionId: String, enterprises: List<EnterpriseEntity>) {
            // The presenter passes a read-only List. toMutableList makes a new list for the page,
            // so changes the page makes do not reach the presenter's list.
            onEnterprisesLoaded(sessionId, enterprises.toMutableList())
        }
    }
}
