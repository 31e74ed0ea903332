/*
 * Shows a full-width, content-height popup with three choices and forwards each tap to an optional
 * listener. The init block inflates one layout, binds it, applies the window settings, sets that
 * view as content and then wires the clicks. Each click dismisses the popup before calling the
 * listener with the tapped view, so a null listener still closes it.
 */
package com.fenlarex.jalvitro.scanpay.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import unnamed.PopupwindowPayCodeMoreBinding
import unnamed.ScanPayR

class PayCodeMorePopupWindow(context: Context, private val onItemClickListener: OnItemClickListener?) : PopupWindow() {
    val binding: PopupwindowPayCodeMoreBinding
    interface OnItemClickListener {
        fun onUseGuideClicked(view: View)
        fun onPauseUseClicked(view: View)
        fun onCancelClicked(view: View)
    }

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(ScanPayR.layout.popupwindow_pay_code_more, null)
        // The binding wraps the same view later passed to setContentView, so the listeners attach
        // to the widgets actually shown.
        binding = PopupwindowPayCodeMoreBinding.bind(contentView)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Being both focusable and outside-touchable lets a tap outside the popup, or the back
        // key, dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        update()
        //实例化一个ColorDrawable作为背景
        val dw = ColorDrawable(50000000)
        setBackgroundDrawable(dw)
        //设置popWindow的显示和消失动画
        animationStyle = ScanPayR.style.take_address_anim
        setContentView(contentView)
        bindListeners()
    }

    private fun bindListeners() {
        binding.tvUseGuide.setOnClickListener {
            dismiss()
            onItemClickListener?.onUseGuideClicked(binding.tvUseGuide)
        }
        binding.tvPauseUse.setOnClickListener {
            dismiss()
            onItemClickListener?.onPauseUseClicked(binding.tvPauseUse)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            onItemClickListener?.onCancelClicked(binding.tvCancel)
        }
    }
}
