/*
 * Shows a bottom popup where the user enters an SMS code to confirm a payment. The caller calls
 * bindData to fill titles and amounts, then bindListeners to wire the close, resend and confirm
 * actions, and then shows it with showAtParent. A confirm click sets the submitting flag and
 * starts loading. That flag blocks every action until resetState runs. showSmsTips and
 * showUnreceivedTips change the prompt line between a countdown and a retry offer.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import unnamed.PopMsgVerifyBinding
import unnamed.R
import unnamed.TextViewObservables

/**
 * 短信验证弹层
 */
internal class MsgVerifyPopupWindow(
    private val context: Context,
    private val verifyType: Int = 1,
    private val secretMobile: String,
    private var fragmentTitle: String? = null,
    private var fragmentBtnText: String? = null,
    private var fragmentLoadingText: String? = null,
) : PopupWindow() {
    /**
     * Inflated on first access, which is the contentView assignment in init, so every later call
     * works on that same view tree.
     */
    private val binding: PopMsgVerifyBinding by lazy {
        PopMsgVerifyBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Set by showLoading and cleared only by resetState; while true, close, resend and confirm
     * clicks are ignored, so the caller must call resetState after a failed submission.
     */
    private var submitting: Boolean = false

    init {
        contentView = binding.root
        //宽高属性一定要设置，否则无法显示
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        // Focusable so the code input can take the keyboard; outside touches do not close it,
        // which leaves the close icon as the way out.
        isFocusable = true
        isOutsideTouchable = false
        update()
        //给popWindow设置一个透明的背景
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        animationStyle = R.style.take_address_anim
    }

    fun bindData(
        localPrompt: String? = null,
        servicePrompt: String? = null,
        balance: String? = null,
        fee: String? = null
    ) {
        // Missing or blank texts fall back to resource strings only here, so before bindData runs,
        // showLoading and resetState leave the button label alone if nothing was passed in.
        if (fragmentTitle.isNullOrEmpty()) {
            fragmentTitle = context.resources.getString(R.string.string_pay_verify_view_title)
        }

        if (fragmentBtnText.isNullOrEmpty()) {
            fragmentBtnText = context.resources.getString(R.string.string_confirm_pay)
        }

        if (fragmentLoadingText.isNullOrEmpty()) {
            fragmentLoadingText = context.resources.getString(R.string.string_paying)
        }

        binding.tvTitle.text = fragmentTitle
        fragmentBtnText?.let { binding.rbConfirm.text = it }

        setTextIfNotEmpty(localPrompt, binding.tvLocalPrompt)
        setTextIfNotEmpty(servicePrompt, binding.tvServicePrompt)
        setTextIfNotEmpty(balance, binding.tvBalance)
        setTextIfNotEmpty(fee, binding.tvFee)
    }

    fun resetState() {
        binding.rbConfirm.stopLoading()
        binding.gnpMsg.isEnabled = true
        submitting = false
        fragmentBtnText?.let { binding.rbConfirm.text = it }
    }

    fun showLoading() {
        submitting = true
        fragmentLoadingText?.let { binding.rbConfirm.text = it }
        binding.rbConfirm.startLoading()
        binding.gnpMsg.isEnabled = false
    }

    fun focusInput() {
        binding.gnpMsg.let {
            it.setText("")
            SoftKeyboardUtil.openSoftInput(it, 100)
        }
    }

    /**
     * Only reveals and fills a view; a null or empty value leaves the view as it was, so a later
     * bindData cannot hide or clear earlier text.
     */
    private fun setTextIfNotEmpty(dataStr: String?, textView: TextView?) {
        if (!TextUtils.isEmpty(dataStr)) {
            textView?.visibility = View.VISIBLE
            textView?.text = dataStr
        }
    }

    fun bindListeners(
        onCloseListener: ((View) -> Unit)?,
        onSendMsgCodeListener: ((View, Any?) -> Unit)?,
        onConfirmPayListener: ((View, Any?) -> Unit)?
    ) {
        // Confirm starts disabled, and the watcher below enables it only at exactly six
        // characters: 5 keeps it off, 6 turns it on, 7 turns it off again.
        binding.rbConfirm.isEnabled = false
        binding.iconClose.setOnClickListener {
            onCloseClick(onCloseListener, it)
        }

        binding.tvRetryMsg.setOnClickListener {
            onSendCodeClick(onSendMsgCodeListener,it)
        }

        binding.rbConfirm.setOnClickListener {
            onConfirmClick(onConfirmPayListener, it)
        }

        // 输满6位验证码后才可确认
        TextViewObservables.textChanges(binding.gnpMsg).subscribe({
            binding.rbConfirm.isEnabled = binding.gnpMsg.text.toString().length == 6
        })

        // The default verifyType of 1 hides the invoice prompt; any other value shows it.
        binding.tvInvoicePrompt.visibility = if (verifyType == 1) View.GONE else View.VISIBLE
        SoftKeyboardUtil.openSoftInput(binding.gnpMsg, 100)
    }

    private fun onConfirmClick(onConfirmPayListener: ((View, Any?) -> Unit)?, view: View) {
        if (submitting) return
        showLoading()
        // The entered code goes to the callback as a String in the Any? slot, while the resend
        // callback receives the Int 1.
        onConfirmPayListener?.invoke(view, binding.gnpMsg.text.toString())
    }

    private fun onSendCodeClick(onSendMsgCodeListener: ((View, Any?) -> Unit)?, view: View) {
        if (submitting) return
        onSendMsgCodeListener?.invoke(view, 1)
    }

    /**
     * 关闭按钮被点击
     *
     */
    private fun onCloseClick(onCloseListener: ((View) -> Unit)?, view: View) {
        if (submitting) return
        // Dismisses before notifying, so the listener runs with the popup already closed.
        dismiss()
        onCloseListener?.invoke(view)
    }

    /**
     * 文字着色部分
     *
     */
    private fun highlightRange(labTxt: TextView, tips: String, start: Int, end: Int) {
        val sPromptText = SpannableStringBuilder(tips)
        val color = ContextCompat.getColor(context, R.color.color_ff6600)
        val descrColorSpan = ForegroundColorSpan(color)
        // Exclusive at both ends, so text inserted at the span edges is not colored; the
        // TextView's whole text is replaced.
        sPromptText.setSpan(descrColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        labTxt.text = sPromptText
    }

    fun showAtParent(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    fun showUnreceivedTips() {
        binding.tvMsgPrompt.text = String.format(context.resources.getString(R.string.string_unreceiver_sms_code_tips_format), "")
        binding.tvRetryMsg.visibility = View.VISIBLE
    }

    fun showSmsTips(remainSecond: String) {
        val formatStr = context.resources.getString(R.string.string_sms_pay_tips_format, secretMobile, remainSecond)
        // 高亮剩余秒数
        val startIndex: Int = formatStr.lastIndexOf(remainSecond)
        val endIndex = startIndex + remainSecond.length
        highlightRange(binding.tvMsgPrompt, formatStr, startIndex, endIndex)

        // Both retry options stay hidden during the countdown; showUnreceivedTips brings back only
        // tvRetryMsg.
        binding.tvRetryMsg.visibility = View.GONE
        binding.tvRetryVoiceMsg.visibility = View.GONE
    }


}
