/*
 * Base for login-method screens. onAttach captures the host's ChooseLoginMethodCallback and
 * ResetPasswordListener when the host implements them. The protected helpers forward a fixed
 * LoginApproach.NormalLogin value or a reset click to those callbacks, and do nothing without a
 * matching host.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.login.constants.LoginApproach
import unnamed.ChooseLoginMethodCallback
import unnamed.ResetPasswordListener

abstract class LoginWayFragment : BaseFragment() {

    protected var loginListener: ChooseLoginMethodCallback? = null

    protected var resetListener: ResetPasswordListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two checks are independent, so one host can serve as both callbacks.
        if (context is ChooseLoginMethodCallback) {
            loginListener = context
        }
        if (context is ResetPasswordListener) {
            resetListener = context
        }
    }

    protected fun loginWithOneKey() {
        loginListener?.onLoginMethodChosen(LoginApproach.NormalLogin.ONE_KEY_AUTH)
    }

    protected fun loginWithWorkNo() {
        loginListener?.onLoginMethodChosen(LoginApproach.NormalLogin.WORK_NO)
    }

    protected fun loginWithAccount() {
        loginListener?.onLoginMethodChosen(LoginApproach.NormalLogin.ACCOUNT)
    }

    protected fun openResetPage(){
        resetListener?.onResetClick()
    }

}
