/*
 * Completes an account by setting a login password, and a staff number when required, together
 * with a mobile number and verification code. newInstance stores user name, mobile and the
 * staff-number flag as arguments, and handleArgsBundle reads them back. createExtraView and
 * initView then depend on those values, so the arguments must be handled first. createExtraView
 * inserts the password and staff-number inputs into the parent form, and isProtocolChecked gates
 * on them. When the child VerificationCodeFragment reports a number and code through onLogin, the
 * inputs are validated and everything goes to BindMobilePresenter.initialLoginPassword.
 */
package com.fenlarex.jalvitro.login.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.presenter.BindMobilePresenter
import com.fenlarex.jalvitro.login.presenter.BindMobileVerificationCodePresenter
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.LoginResourceIds
import unnamed.FragmentUtils
import unnamed.LoginContracts
import unnamed.PasswordFormatUtils
import unnamed.VerificationCodeContract

class PerfectInformationFragment : BaseFragment(),
    VerificationCodeFragment.AttachChildCallback,
    VerificationCodeFragment.IMobileVerificationCodeCallback,
    VerificationCodeFragment.MobileFormatterCallback, LoginContracts.LoginCallbacks {
    /**
     * Created at construction with this fragment as its callbacks target.
     */
    private val bindPresenter = BindMobilePresenter(this)
    private var mobile: String? = null
    private var userName: String? = null
    private var needCheckStaffNo: Boolean = false
    /**
     * Remembered so onLogin can forward its verifyCode_; while it is null, an empty string is sent
     * instead.
     */
    private var verificationPresenter: BindMobileVerificationCodePresenter? = null
    /**
     * Both input views are assigned only in createExtraView; onLogin, isProtocolChecked and
     * showPlainPassword throw if they run earlier.
     */
    private lateinit var mPasswordView: GatInputView
    private lateinit var mStaffNoView: GatInputView
    override fun getContentType() = 0

    override fun dismissErrorView() {
    }

    fun showPlainPassword() {
        // Switches the password field to visible text; nothing in this fragment switches it back.
        mPasswordView.content.inputType =
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
    }

    override fun onLogin(mobile: String, verificationCode: String) {
        // Checks run in order: first empty, then format. Each failure shows a toast and returns
        // without calling the presenter.
        val password = mPasswordView.contentText
        if (password.isEmpty()) {
            ToastUtil.show(mActivity, getString(LoginResourceIds.string.string_passward_not_empty))
            return
        }
        if (!PasswordFormatUtils.isValidPassword(password)) {
            ToastUtil.show(mActivity, getString(LoginResourceIds.string.login_toast_pwd_format_error))
            return
        }
        val staffNo = mStaffNoView.contentText
        // The mobile and code come from the child fragment, and a missing userName is sent as an
        // empty string.
        bindPresenter.initialLoginPassword(
            userName.orEmpty(),
            password,
            mobile,
            verificationCode,
            verificationPresenter?.verifyCode_.orEmpty(),
            1,
            staffNo
        )
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.fragment_perfect_information
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        // Missing keys default to an empty string and false.
        mobile = bundle.getString(PARAM_MOBILE, "")
        userName = bundle.getString(PARAM_USERNAME, "")
        needCheckStaffNo = bundle.getBoolean(PARAM_NEED_CHECK_STAFF_NO, false)
    }

    override fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter {
        val p = BindMobileVerificationCodePresenter(view)
        verificationPresenter = p
        return VerificationCodeContract.presenterOf(p)
    }

    override fun initView() {
        super.initView()
        val btnTxt = resources.getString(LoginResourceIds.string.string_login_completed)
        // The child receives the mobile, or an empty string, plus whether it was empty. For
        // example, a null mobile gives "" and true.
        val isMobileEmpty = mobile.isNullOrEmpty()
        val certificationTag = PerfectInformationFragment::class.java.name + "_perfect_information"
        FragmentUtils.findOrCreateFragment(childFragmentManager, LoginResourceIds.id.fl, certificationTag) {
            VerificationCodeFragment.newInstanceWithMobile(
                certificationTag,
                1,
                btnTxt,
                1,
                mobile.orEmpty(),
                isMobileEmpty
            )
        }
    }

    override fun createExtraView(parent: LinearLayout): View {
        // 填充布局
        val extralView = LayoutInflater.from(mActivity).inflate(
            LoginResourceIds.layout.layout_input_password_view, parent, false
        )
        // Visibility follows needCheckStaffNo, so handleArgsBundle must already have run.
        mStaffNoView = (extralView.findViewById<GatInputView>(LoginResourceIds.id.givStaffNo))!!
        if (needCheckStaffNo) {
            mStaffNoView.visibility = View.VISIBLE
        } else {
            mStaffNoView.visibility = View.GONE
        }
        mPasswordView = extralView.findViewById<GatInputView>(LoginResourceIds.id.tv_login_password)!!
        // Inserting at index 2 requires the parent to hold at least two children, or addView
        // throws.
        parent.addView(extralView, 2)
        return extralView
    }

    /**
     * Returns true only when every visible required field is non-empty. For example, with the
     * staff field visible, a password of "abc" and an empty staff number give false.
     */
    override fun isProtocolChecked(): Boolean {
        return if (mStaffNoView.visibility == View.VISIBLE) {
            mPasswordView.contentText.isNotEmpty() && mStaffNoView.contentText.isNotEmpty()
        } else {
            mPasswordView.contentText.isNotEmpty()
        }
    }

    /**
     * Only rejects an empty string; any non-empty value, such as "123", passes without a format
     * check.
     */
    override fun isMobileFormatValid(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            ToastUtil.show(mActivity, getString(LoginResourceIds.string.login_mobile_is_empty))
            return false
        }
        return true
    }

    companion object {
        private const val PARAM_USERNAME = "user_name"
        private const val PARAM_NEED_CHECK_STAFF_NO = "need_check_staff_no"
        private const val PARAM_MOBILE = "mobile"
        fun newInstance(
            userName: String,
            mobile: String,
            isNeedCheckStaffNo: Boolean
        ): PerfectInformationFragment {
            // Stored as fragment arguments, from which handleArgsBundle reads them back.
            return PerfectInformationFragment().also {
                val bundle = Bundle()
                bundle.putString(PARAM_USERNAME, userName)
                bundle.putString(PARAM_MOBILE, mobile)
                bundle.putBoolean(PARAM_NEED_CHECK_STAFF_NO, isNeedCheckStaffNo)
                it.arguments = bundle
            }
        }
    }
}
