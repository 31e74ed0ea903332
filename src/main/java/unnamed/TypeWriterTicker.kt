/*
 * Blinks a cursor. Each run flips cursorShowing and, while charIndex is below fullText's length,
 * appends or strips cursorChar and reposts itself 500 ms later. After that point it stops posting.
 */
package unnamed

import com.fenlarex.jalvitro.typewriterview.TypeWriterViewBackup

class TypeWriterTicker(val typeWriterView: TypeWriterViewBackup) : Runnable {
    override fun run() {
        typeWriterView.cursorShowing = !typeWriterView.cursorShowing

        if (typeWriterView.charIndex < typeWriterView.fullText.length) {
            typeWriterView.text =
                if (typeWriterView.cursorShowing) "${typeWriterView.text}${typeWriterView.cursorChar}" else typeWriterView.text.removeSuffix(
                    typeWriterView.cursorChar
                )
            typeWriterView.mainHandler.postDelayed(this, 500)
        }
    }
}
