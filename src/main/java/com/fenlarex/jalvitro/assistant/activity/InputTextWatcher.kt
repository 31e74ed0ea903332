/*
 * Watches the chat input. For non-blank text it asks the activity's presenter for matching FAQs;
 * blank input hides the FAQ list instead.
 */
package com.fenlarex.jalvitro.assistant.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import unnamed.AssistantChatBinding

internal class InputTextWatcher(
    private val z: AssistantChatBinding,
    private val activity: AssistantMainActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // After trimming, whitespace-only input such as "  " counts as empty.
        val str = s?.toString()?.trim()?.toString() ?: ""
        if (str.isEmpty()) {
            z.llFaq.visibility = View.GONE
        } else if (s != null) {
            activity.voicePresenter.searchFaq(str)
        }
    }

}
