/*
 * Shows the free-pay setup page, loaded through OpenFreePayPresenter, with results coming back
 * through the FreePayContract.View callbacks. initData starts a load behind a loading state. The
 * presenter then calls showFreePayInfo with the fetched entity, or showErrorUi, whose retry button
 * repeats the same load. showFreePayInfo fills in the explanation, binds the open button to the
 * checked amount and builds a tappable agreement link. Opening requires the agreement checkbox,
 * and the success callbacks show a toast and finish the host activity.
 */
package com.fenlarex.verify.ui

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.FragmentOpenFreePayBinding
import com.fenlarex.verify.entity.FreePaymentInfoEntity
import com.fenlarex.verify.presenter.OpenFreePayPresenter
import unnamed.FragmentViewBindingProperty
import unnamed.FreePayContract
import unnamed.InjectField
import unnamed.requireFragmentContentView

class OpenFreePayFragment: BaseFragment(), FreePayContract.View {

    // Binds the fragment's content view lazily
    private val binding: FragmentOpenFreePayBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentOpenFreePayBinding.bind(requireFragmentContentView(fragment))
    }

    /**
     * Must be set before initData runs, because requestData calls it at once.
     */
    @InjectField
    lateinit var mPresenter: OpenFreePayPresenter

    private fun onRequestClick(view: View) {
        requestData()
    }

    /**
     * The amount is the value captured when showFreePayInfo set this listener, so it follows the
     * last loaded info. If the agreement box is unchecked, only a toast is shown and nothing is
     * sent to the presenter.
     */
    private fun onOpenClick(selectAmount: String, view: View) {
        if (binding.includeContent.cbAgreement.isChecked) {
            trackHelper.onButtonClick("立即开启免密")
            mPresenter.openFreePay(1, selectAmount)
        } else {
            ToastUtil.show(context, getString(R.string.toast_read_and_selected_privacy_policy))
        }
    }

    override fun showNoticeText(noticeText: String) {
    }

    override fun showLoading2() {
        ToastUtil.show(context, getString(R.string.string_do_failed))
    }

    override fun closeFreePayFailed() {
        val string = getString(R.string.string_do_failed)
        showToast(string)
    }

    override fun closeFreePaySuccess() {
        val string = getString(R.string.string_close_free_pay_success)
        showToast(string)
        activity?.finish()
    }

    private fun showToast(toastText: String) {
        ToastUtil.show(context, toastText )
    }

    override fun hideLoading() {
        val string = getString(R.string.string_do_failed)
        showToast(string)
    }


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_open_free_pay
    }

    override fun getTrackPageTitle(): String {
        return "小额免密设置"
    }

    override fun initData() {
        super.initData()
        requestData()
    }

    override fun initView() {
        super.initView()
        pageHelper.setOnRetryClickListener { onRequestClick(it) }
    }

    override fun showErrorUi() {
        pageHelper.showError()
    }

    override fun showFreePayInfo(info: FreePaymentInfoEntity) {
        val checkedAmount = info.getCheckedAmount()
        binding.includeContent.tvExplain.text = getString(R.string.format_pwd_free_explain_one, checkedAmount)
        pageHelper.showContent()
        // Each call replaces the earlier listener, so a reload rebinds the button to the newly
        // checked amount.
        binding.includeContent.btnOpen.setOnClickListener { onOpenClick(checkedAmount, it) }
        val string = getString(R.string.string_read_and_agreed)
        val string1 = getString(R.string.string_free_pay_agreement)
        // The agreement name is appended after the lead-in text, so the span is meant to cover
        // only that tail. For example, a 6-character lead-in and an 8-character name give a span
        // from 6 to 14.
        val string2 = string + string1
        var targetIndex = string2.indexOf(string1)
        val spannableStringBuilder = SpannableStringBuilder(string2)
        spannableStringBuilder.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                // Tapping the link routes to the agreement URL carried by the loaded info.
                ConfigMessenger.push(mActivity, info.agreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mActivity, R.color.color_2089FF)
                ds.isUnderlineText = false
            }
        }, targetIndex, targetIndex + string1.length, 0x21)
        binding.includeContent.tvAgreement.text = spannableStringBuilder
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The zero highlight
        // colour below removes the tint drawn while the link is pressed.
        binding.includeContent.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.includeContent.tvAgreement.highlightColor = 0

    }

    override fun showCloseDialog() {
        val string = getString(R.string.string_open_free_pay_success)
        showToast(string)
        activity?.finish()
    }

    /**
     * Shared by the first load and the retry button. The presenter answers through showFreePayInfo
     * or showErrorUi.
     */
    private fun requestData() {
        loadingHelper.showLoading()
        mPresenter.loadPaymentInfo()
    }

    companion object {
        fun newInstance(): OpenFreePayFragment {
            return OpenFreePayFragment()
        }
    }
}
