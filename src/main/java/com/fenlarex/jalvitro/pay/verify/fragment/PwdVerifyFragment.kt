/*
 * Shows a payment password panel and forwards its close, help and confirm taps to an optional
 * listener. initData fills blank texts from resources, reveals the non-empty prompt lines and
 * opens the keyboard, while initView wires the clicks and lets PasswordTextWatcher enable the
 * confirm button. Between the host's paying() and payed() calls, the isPaying flag makes every
 * click handler return early and the input is disabled.
 */
package com.fenlarex.jalvitro.pay.verify.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.pay.verify.databinding.LayoutPayVerifyPwdBinding
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.FragmentViewBindingProperty
import unnamed.R
import unnamed.requireFragmentContentView

/**
 * 密码验证Fragment
 */
@SuppressLint("ValidFragment")
class PwdVerifyFragment @JvmOverloads constructor(

    /**
     * 验证类型，用于区分哪种验证方式或者验证场景，为 1 时显示额外的提示视图。
     */
    private val verifyType: Int = 0,

    /**
     * 客户端指定的验证提示文案，可空
     */
    private val localPrompt: String? = null,

    /**
     * 服务端返回的验证提示文案，可空
     */
    private val servicePrompt: String? = null,

    private val balance: String? = null,

    private val fee: String? = null,

    /**
     * 标题栏标题，可空
     */
    private var fragmentTitle: String? = null,

    /**
     * 按钮显示文案，可空
     */
    private var fragmentBtnText: String? = null,

    /**
     * 按钮loading文案，可空
     */
    private var fragmentLoadingText: String? = null,

    /**
     * 密码验证面板的点击回调，可空
     */
    private val listener: OnPwdVerifyViewClickListener? = null
) : BaseFragment() {

    private val binding: LayoutPayVerifyPwdBinding by FragmentViewBindingProperty {
        LayoutPayVerifyPwdBinding.bind(it.requireFragmentContentView())
    }

    /**
     * Set only by paying() and cleared only by payed(); clearAndFocusInput does not reset it.
     */
    private var isPaying: Boolean = false

    /**
     * Each callback receives the clicked view; onPasswordSubmitted also gets the input's whole
     * text at tap time.
     */
    interface OnPwdVerifyViewClickListener{

        fun onPasswordSubmitted(view: View, pwdStr: String)

        fun onCloseClicked(view: View)

        fun onHelpClicked(view: View)

    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_pay_verify_pwd
    }

    override fun initData() {
        super.initData()
        // Null or empty texts fall back to resources, so afterwards all three are non-null for the
        // button label updates in paying() and payed().
        if (TextUtils.isEmpty(fragmentTitle)) {
            fragmentTitle = getString(R.string.string_pay_verify_view_title)
        }
        if (TextUtils.isEmpty(fragmentBtnText)) {
            fragmentBtnText = getString(R.string.string_confirm_pay)
        }
        if (TextUtils.isEmpty(fragmentLoadingText)) {
            fragmentLoadingText = getString(R.string.string_paying)
        }

        binding.tvTitle.text = fragmentTitle
        fragmentBtnText?.let { binding.btnConfirm.text = it }

        // A null or empty value leaves that view's visibility as the layout declared it.
        showPromptIfNotEmpty(localPrompt, binding.tvLocalPrompt)
        showPromptIfNotEmpty(servicePrompt, binding.tvServicePrompt)
        showPromptIfNotEmpty(balance, binding.tvBalance)
        showPromptIfNotEmpty(fee, binding.tvFee)

        SoftKeyboardUtil.openSoftInput(binding.pwdInputView.content, 100)
    }


    override fun initView() {
        super.initView()
        // Disabled until PasswordTextWatcher sees at least one character.
        binding.btnConfirm.isEnabled = false
        binding.ivClose.setOnClickListener {
            handleCloseClick(it)
        }
        binding.tvHelp.setOnClickListener {
            handleHelpClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            handleConfirmClick(it)
        }
        binding.pwdInputView.setOnTextCountChangeListener(PasswordTextWatcher(binding))

        // Only verifyType 1 shows the tip; any other value, including the default 0, hides it.
        binding.tvTypeTip.visibility = if (verifyType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun handleCloseClick(view: View) {
        if (isPaying) {
            return
        }
        listener?.onCloseClicked(view)
    }

    private fun handleHelpClick(view: View) {
        if (isPaying) {
            return
        }
        listener?.onHelpClicked(view)
    }

    private fun handleConfirmClick(view: View) {
        if (isPaying) {
            return
        }
        listener?.onPasswordSubmitted(view, binding.pwdInputView.contentText)
    }

    /**
     * Never hides the view, so a line shown earlier keeps its old text if a later call passes an
     * empty value.
     */
    private fun showPromptIfNotEmpty(dataStr: String?, textView: TextView) {
        if (!TextUtils.isEmpty(dataStr)) {
            textView.visibility = View.VISIBLE
            textView.text = dataStr
        }
    }

    /**
     * 支付成功
     */
    fun payed() {
        binding.btnConfirm.stopLoading()
        binding.pwdInputView.isEnabled = true
        isPaying = false
        if (fragmentBtnText != null) {
            binding.btnConfirm.text = fragmentBtnText
        }
    }

    /**
     * 支付中
     */
    fun paying() {
        // The flag is set first so clicks are blocked before the button enters its loading state;
        // the input stays locked until payed().
        isPaying = true
        if (fragmentLoadingText != null) {
            binding.btnConfirm.text = fragmentLoadingText
        }
        binding.btnConfirm.startLoading()
        binding.pwdInputView.isEnabled = false
    }

    fun clearAndFocusInput() {
        // Clears the entry without resetting isPaying or the button's loading state.
        binding.pwdInputView.content.setText("")
        SoftKeyboardUtil.openSoftInput(binding.pwdInputView.content, 100)
    }
}
