/*
 * Shows the confirmation screen for a scan login, using the session id passed in the intent. A
 * presenter request is sent as soon as data loads, and the screen shows a loading state until the
 * presenter replies through the LoginView callbacks. Those callbacks either swap the empty layout
 * to an error state, re-enable the content, or close the page. The accept and cancel buttons each
 * send a different presenter request for the same session. The isRequestPending flag decides
 * whether leaving the page also reopens the scan route.
 */
package com.fenlarex.jalvitro.scanlogin.activity

import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.scanlogin.R
import com.fenlarex.jalvitro.scanlogin.databinding.ActivityConfirmLoginBinding
import com.fenlarex.jalvitro.scanlogin.helper.ConfirmErrorHandler
import com.fenlarex.jalvitro.scanlogin.presenter.ConfirmLoginPresenter
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.ErrorCallback
import unnamed.InjectPresenter
import unnamed.LoginContract
import unnamed.LoginLabel
import unnamed.PageAnnotation

@LoginLabel("扫码登录")
@PageAnnotation
class ConfirmLoginActivity : BaseActivity(), LoginContract.LoginView {
    @InjectPresenter
    lateinit var mConfirmLoginPresenter: ConfirmLoginPresenter
    private lateinit var mSessionId: String
    /**
     * Stays true until onCancel, onConfirmed or onScanSuccess runs. While it is true, leaving
     * through finishOrReturn closes the page without opening the scanner again.
     */
    private var isRequestPending = true
    private var errorMessage = ""
    private val binding by viewBinding(ActivityConfirmLoginBinding::bind)


    override fun getLayoutResourceId(): Int = R.layout.activity_confirm_login

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, and that empty id is still passed to the
        // presenter.
        mSessionId = intent.getStringExtra(EXTRA_SESSION_ID) ?: ""
        // Sent before the user taps anything. The result arrives later through the LoginView
        // callbacks below.
        mConfirmLoginPresenter.rejectLogin(mSessionId)
        bindClickListeners()
    }

    override fun initView() {
        super.initView()
        binding.emptyLayout.setRetryText(getString(R.string.string_rescan))
        // Retry opens a fresh scanner page and closes this one, whatever the pending state is.
        binding.emptyLayout.setRetryListener { _ ->
            openScanIndex()
            finish()
        }
        setHeadTitle(getString(R.string.string_scan_login))
        binding.emptyLayout.showLoading()

    }

    override fun onCancel() {
        isRequestPending = false
        loadingHelper.hideLoading()
        setHeadTitle(getString(R.string.string_scan_error))
        binding.emptyLayout.setErrorText(getString(R.string.string_qr_code_invalidated))
        binding.emptyLayout.setErrorImage(R.mipmap.scan_fail_icon)
        binding.emptyLayout.showError()
    }

    override fun onConfirmed() {
        isRequestPending = false
        loadingHelper.hideLoading()
        // Once disabled, the accept button can no longer trigger requestConfirmLogin from this
        // screen.
        binding.acceptButton.isEnabled = false
    }

    override fun onScanSuccess() {
        isRequestPending = false
        loadingHelper.hideLoading()
        setHeadTitle(getString(R.string.string_scan_error))
        binding.emptyLayout.setErrorText(getString(R.string.string_common_error))
        binding.emptyLayout.showError()
    }

    override fun onError() {
        dismissLoading()
    }

    override fun onExpired() {
        dismissLoading()
    }

    private fun confirmLogin() {
        // The loading message stays up until a callback such as onLoginDone, onError or onExpired
        // hides it.
        loadingHelper.showLoadingMessage(resources.getString(R.string.string_authorization_doing))
        mConfirmLoginPresenter.requestConfirmLogin(mSessionId)
    }

    private fun rejectLogin() {
        mConfirmLoginPresenter.confirmLogin(mSessionId)
        loadingHelper.showLoading()
    }

    private fun bindClickListeners() {
        binding.acceptButton.setOnClickListener { confirmLogin() }
        binding.cancelText.setOnClickListener { rejectLogin() }
    }


    override fun onLoginDone() {
        loadingHelper.hideLoading()
        ToastUtil.show(context, R.string.toast_login_success)
        finish()
    }

    private fun dismissLoading() {
        loadingHelper.hideLoading()
        finishOrReturn()
    }

    /**
     * Replaces the loading view shown in initView with the real content.
     */
    override fun dismissDialog() {
        binding.emptyLayout.showContent()
    }

    /**
     * Back shares the same rule as the error paths: it reopens the scanner only after a reply has
     * cleared isRequestPending.
     */
    override fun onBackPressed() {
        finishOrReturn()
    }

    private fun finishOrReturn() {
        if (!isRequestPending) {
            openScanIndex()
        }
        finish()
    }

    private fun openScanIndex() {
        AiRouteHub.getInstance().getRoute("/scan/index").navigate(this)
    }

    override fun getErrorHandler(): ErrorCallback = ConfirmErrorHandler(context)

    companion object {
        const val EXTRA_SESSION_ID = "session_id"

    }
}
