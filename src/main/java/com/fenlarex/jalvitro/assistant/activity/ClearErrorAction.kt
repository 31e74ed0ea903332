/*
 * Hides the voice error banner when the activity's delayed action invokes it.
 */
package com.fenlarex.jalvitro.assistant.activity

import android.view.View
import unnamed.AssistantChatBinding

internal class ClearErrorAction(
    private val z: AssistantChatBinding
) : () -> Unit {
    override fun invoke() {
        z.rlVoiceError.visibility = View.GONE
    }
}
