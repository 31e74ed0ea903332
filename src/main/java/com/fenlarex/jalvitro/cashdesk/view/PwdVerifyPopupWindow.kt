/*
 * Builds a full-width popup anchored to the bottom of the screen that asks for a payment password.
 * The constructor fixes the window setup, bindData fills the title, button text and optional
 * prompts, and bindListeners wires the buttons and opens the keyboard, so both run before
 * showAtBottom. The loading flag is shared by every click handler. showLoading sets it when
 * confirm is tapped, and the caller must call restoreConfirm afterwards, or close, forget-password
 * and confirm taps stay ignored.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

import unnamed.PopPwdVerifyBinding
import unnamed.R

class PwdVerifyPopupWindow(
    private val context: Context,
    private val verifyType: Int = VERIFY_TYPE_PWD,
    private var title: String? = null,
    private var confirmText: String? = null,
    private var loadingText: String? = null
) : PopupWindow() {

    /**
     * True between showLoading and restoreConfirm, and every click handler in bindListeners
     * returns early while it is set.
     */
    var loading = false

    /**
     * The binding is first read in init, so the layout is inflated when the popup is constructed.
     */
    private val binding by lazy {
        PopPwdVerifyBinding.inflate(LayoutInflater.from(context))
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable lets the password field take keyboard input, and outside touches do not
        // dismiss the popup.
        isFocusable = true
        isOutsideTouchable = false
        update()
        // A fully transparent background, so only the inflated layout draws.
        setBackgroundDrawable(ColorDrawable(0x0000_0000))
        animationStyle = R.style.take_address_anim
    }

    companion object {
        const val VERIFY_TYPE_PWD = 1
    }

    fun bindData(
        localPrompt: String? = null,
        servicePrompt: String? = null,
        balance: String? = null,
        fee: String? = null
    ) {
        // Defaults apply only when a value is null or empty. They are written back into the
        // fields, so restoreConfirm and showLoading later find a non-null text.
        if (TextUtils.isEmpty(title)) {
            title = context.resources.getString(R.string.string_pay_verify_view_title)
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = context.resources.getString(R.string.string_confirm_pay)
        }
        if (TextUtils.isEmpty(loadingText)) {
            loadingText = context.resources.getString(R.string.string_paying)
        }

        binding.tvTitle.text = title
        confirmText?.let { binding.rbConfirm.text = it }

        // Each prompt view is shown only for a non-empty value, so callers can pass just the
        // prompts they need.
        bindPrompt(localPrompt, binding.tvLocalPrompt)
        bindPrompt(servicePrompt, binding.tvServicePrompt)
        bindPrompt(balance, binding.tvBalance)
        bindPrompt(fee, binding.tvFee)
    }

    fun restoreConfirm() {
        binding.rbConfirm.stopLoading()
        // Re-enables the password field that showLoading disabled.
        binding.givPwd.isEnabled = true
        loading = false
        confirmText?.let { binding.rbConfirm.text = it }
    }

    fun showLoading() {
        loading = true
        loadingText?.let { binding.rbConfirm.text = it }
        binding.rbConfirm.startLoading()
        binding.givPwd.isEnabled = false
    }

    fun clearAndFocusInput() {
        val editText = binding.givPwd.content
        // Empties the field and reopens the keyboard after a 100 ms delay, for example after a
        // wrong password.
        editText.setText("")
        SoftKeyboardUtil.openSoftInput(editText, 100L)
    }

    /**
     * Never hides a view: an empty value leaves it as it was, including any text set by an earlier
     * call.
     */
    fun bindPrompt(dataStr: String?, textView: TextView?) {
        if (!TextUtils.isEmpty(dataStr)) {
            textView?.run {
                visibility = View.VISIBLE
                text = dataStr
            }
        }
    }

    fun bindListeners(
        onCloseListener: ((View) -> Unit)?,
        onForgetPwdListener: ((View) -> Unit),
        onConfirmListener: (String) -> Unit
    ) {
        // Confirm starts disabled and is turned on by PwdTextCountListener once a character is
        // typed.
        binding.rbConfirm.isEnabled = false
        binding.iconClose.setOnClickListener {
            if (loading) return@setOnClickListener
            dismiss()
            onCloseListener?.invoke(it)
        }
        binding.tvForgetPwd.setOnClickListener {
            if (loading) return@setOnClickListener
            onForgetPwdListener(it)
        }
        binding.rbConfirm.setOnClickListener {
            if (loading) return@setOnClickListener
            // Loading is entered before the callback runs, which locks the input and blocks repeat
            // taps. The callback gets the trimmed text, so " 1234 " arrives as "1234".
            showLoading()
            binding.givPwd.contentText?.trim()?.toString()?.let { text ->
                onConfirmListener(text)
            }
        }
        binding.givPwd.setOnTextCountChangeListener(PwdTextCountListener(binding))
        // The invoice prompt is hidden for VERIFY_TYPE_PWD and shown for any other verifyType.
        binding.tvInvoicePrompt.visibility =
            if (verifyType == VERIFY_TYPE_PWD) View.GONE else View.VISIBLE
        //延时弹出键盘
        SoftKeyboardUtil.openSoftInput(binding.givPwd.content, 100L)
    }

    fun showAtBottom(parent: View) {
        // Zero offsets with Gravity.BOTTOM place the full-width window flush with the bottom of
        // the parent's window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

}
