/*
 * Enables the confirm button of the password popup whenever the password field holds at least one
 * character, and disables it when the field is empty.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.widget.TextView

import unnamed.OnTextCountChangeListener
import unnamed.PopPwdVerifyBinding

/**
 * 输入内容后启用确认按钮
 */
class PwdTextCountListener(private val binding: PopPwdVerifyBinding) : OnTextCountChangeListener {

    override fun onTextCountChanged(text: TextView, textLength: Int, minLength: Int, maxLength: Int) {
        binding.rbConfirm.isEnabled = textLength > 0
    }
}
