/*
 * Shows the letter pressed on a SlideView in a prompt TextView and hides it on release, fading
 * alpha over 50 ms. It registers itself as the selection listener when constructed.
 */
package unnamed

import android.widget.TextView
import com.fenlarex.jalvitro.contacts.ui.widget.SlideView

/**
 * 滑动栏提示控制器
 */
class SlidePromptController(private val slideView: SlideView, private val promptText: TextView) :
    SlideView.OnSelectionListener {
    init {
        slideView.addOnSelectionListener(this)
    }

    override fun onSelectionWordDown(word: Char) {
        // Pressing '@' shows no prompt, but releasing still fades the prompt out.
        if (word == '@')
            return
        showPrompt(word.toString())
    }

    override fun onSelectionWordUp() {
        hidePrompt()
    }

    fun hidePrompt() {
        promptText.animate().alpha(0f).setDuration(50).start()
    }

    fun showPrompt(str: String) {
        promptText.text = str
        promptText.animate().alpha(1f).setDuration(50).start()
    }
}
