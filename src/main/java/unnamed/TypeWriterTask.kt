/*
 * Blinks a cursor on a TypeWriterView. Each run flips enabled, then appends or strips cursorChar.
 * It reposts itself after 500 ms while text remains to type or looping is on; otherwise it stops
 * without changing the text.
 */
package unnamed

import com.fenlarex.jalvitro.typewriterview.TypeWriterView

private class TypeWriterTask(val view: TypeWriterView) : Runnable {
    override fun run() {
        view.enabled = !view.enabled
        if (view.charIndex < view.fullText.length || view.loopTyping) {
            val text = if (view.enabled) {
                view.text.toString() + view.cursorChar
            } else {
                view.text.removeSuffix(view.cursorChar)
            }
            view.text = text

            view.handler.postDelayed(this, 500L)
        }
    }
}
