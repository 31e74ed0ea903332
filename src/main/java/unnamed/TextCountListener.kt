package unnamed

import android.widget.EditText

/**
 * 输入字数变化监听，带上输入框配置的最小/最大长度（未配置时为 -1）
 */
interface TextCountListener {
    fun onTextCountChanged(editText: EditText, count: Int, minLength: Int, maxLength: Int)
}
