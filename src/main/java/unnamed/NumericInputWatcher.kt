/*
 * Strips every non-digit character from an EditText after each edit, whether it was typed or
 * pasted.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 纯数字校验：把粘贴或输入进来的非数字字符去掉
 */
class NumericInputWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val digits = s.filter { it.isDigit() }
        if (digits.length != s.length) {
            // Setting the text calls afterTextChanged again, but that pass finds nothing to strip,
            // so it stops there; for example, "12a3" becomes "123" with the cursor at its end.
            editText.setText(digits)
            editText.setSelection(digits.length)
        }
    }
}
