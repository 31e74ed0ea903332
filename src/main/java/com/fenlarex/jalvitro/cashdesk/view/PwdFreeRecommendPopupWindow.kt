/*
 * Shows a bottom popup that invites the user to turn on small-amount password-free payment, using
 * the amount and agreement address from the guide response. init lays out the window and calls
 * bindListeners, which wires the skip and start buttons. It also fills the explanation text and
 * makes the agreement title inside the consent line clickable. Start goes ahead only when the
 * consent checkbox is ticked; skip notifies the caller and closes the popup.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.cashdesk.entity.rsp.SmallAmountGuideInfoRsp
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.PopPwdFreeRecommendBinding
import unnamed.R

/**
 * 小额免密引导浮层
 */
internal class PwdFreeRecommendPopupWindow(
    private val context: Context,
    private val smallAmountGuideInfoRsp : SmallAmountGuideInfoRsp,
    private val onSkipClick : (()->Unit)? = null,
    private val onStartClick : (()->Unit)? = null
) : PopupWindow() {
    private val binding: PopPwdFreeRecommendBinding by lazy {
        PopPwdFreeRecommendBinding.inflate(LayoutInflater.from(context))
    }

    init {
        contentView = binding.root
        //宽高属性一定要设置，否则无法显示
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        update()
        //给popWindow设置一个透明的背景
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        animationStyle = R.style.take_address_anim
        bindListeners()
    }

    private fun bindListeners() {
        // Calls the private function with the View; the constructor property of the same name is
        // the nullable callback that this function forwards to.
        binding.tvSkip.setOnClickListener {
            onSkipClick(it)
        }

        binding.viewContent.startButton.setOnClickListener {
            onStartClick(it)
        }

        binding.viewContent.explainText.text = context.getString(R.string.format_pwd_free_explain_one,smallAmountGuideInfoRsp.amount)

        val prefix = context.getString(R.string.string_read_and_agreed)
        val agreementTitle = context.getString(R.string.string_free_pay_agreement)
        val agreementContent = prefix + agreementTitle
        // The title is appended to the prefix, so indexOf finds it unless the prefix already
        // contains it; a 6-character prefix and a 4-character title give the range 6 to 10.
        val startIndex = agreementContent.indexOf(agreementTitle)

        val spanableStringForRealName = SpannableStringBuilder(agreementContent)
        spanableStringForRealName.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the agreement address from the guide response through ConfigMessenger.
                ConfigMessenger.push(context, smallAmountGuideInfoRsp.agreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.color_2089FF)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + agreementTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.viewContent.agreementText.text = spanableStringForRealName
        // LinkMovementMethod is needed for taps to reach the ClickableSpan; the transparent
        // highlight hides the pressed background.
        binding.viewContent.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.viewContent.agreementText.highlightColor = Color.TRANSPARENT

    }

    private fun onStartClick(view: View) {
        // The start callback fires only with the checkbox ticked, otherwise a toast appears;
        // unlike skip, this path does not dismiss the popup.
        if (binding.viewContent.checkbox.isChecked) {
            onStartClick?.invoke()
        } else {
            ToastUtil.show(context,context.getString(R.string.toast_read_and_selected_privacy_policy))
        }
    }

    /**
     * 跳过按钮被点击
     *
     */
    private fun onSkipClick(view: View) {
        // Notifies before dismissing, so the callback runs while the popup is still showing.
        onSkipClick?.invoke()
        dismiss()
    }


    fun showAtParent(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
