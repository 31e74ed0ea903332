/*
 * Shows controllerView while the EditText holds text and hides it when the text is empty. It
 * reacts only in onTextChanged.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class ClearButtonWatcher(private val et: EditText, private val controllerView: View) : TextWatcher {
    private var lastText: String? = ""
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, count: Int, i1: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, before: Int, count: Int) {
        // Changes made while the field is disabled are ignored and are not recorded in lastText.
        if (!this.et.isEnabled) {
            return
        }

        // Text equal to the last handled text is skipped, so repeated notifications leave
        // visibility untouched; lastText starts empty, so a first empty change is skipped too.
        if(lastText != null && lastText.contentEquals(charSequence.toString())){
            return
        }
        lastText = charSequence.toString()
        if (!charSequence.isNullOrEmpty()) {
            controllerView.visibility = View.VISIBLE
        } else {
            controllerView.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
