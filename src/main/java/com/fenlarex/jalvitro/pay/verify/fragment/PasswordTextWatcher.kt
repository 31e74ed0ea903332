/*
 * Enables the password layout's confirm button while the input holds at least one character; the
 * min and max lengths it receives play no part.
 */
package com.fenlarex.jalvitro.pay.verify.fragment

import android.widget.TextView
import com.fenlarex.jalvitro.pay.verify.databinding.LayoutPayVerifyPwdBinding
import unnamed.OnTextCountChangeListener

class PasswordTextWatcher(
    private val binding: LayoutPayVerifyPwdBinding
) : OnTextCountChangeListener {

    override fun onTextCountChanged(text: TextView, textLength: Int, minLength: Int, maxLength: Int) {
        binding.btnConfirm.isEnabled = textLength > 0
    }
}
