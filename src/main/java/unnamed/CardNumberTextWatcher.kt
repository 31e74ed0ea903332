/*
 * Reformats an EditText's content into space-separated 3-4-4 groups as the user types, writing the
 * rebuilt string back only when it differs.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

/**输入过程中自动插入空格（按 3-4-4 分组）
 */
class CardNumberTextWatcher(private val editText: EditText) : TextWatcher {

    /**
     * 是否是删除事件
     */
    private var deletePressed = false

    /**
     * 初始化代码快
     */
    init {
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                deletePressed = true
            }
            false
        }
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //s:改动后的text内容
        if (s.isEmpty()) {
            return
        }
        //输入数字或删除数字：第 3、8 位的字符总是保留，其余位置跳过空格
        val ss = StringBuilder()
        var i = 0
        while (i < s.length) {
            if (i == 3 || i == 8 || s[i] != ' ') {
                ss.append(s[i])
                // After the 4th or 9th kept character, a space is put before it if missing, so
                // typing "1234" yields "123 4".
                if (ss.length == 4 || ss.length == 9) {
                    if (ss[ss.length - 1] != ' ') {
                        ss.insert(ss.length - 1, ' ')
                    }
                }
            }
            i++
        }
        //格式化后的内容与原内容不同时，更新文本和光标
        if (ss.toString() != s.toString()) {
            // For "1234" typed at start 3 with before 0, ss[3] is the inserted space, so index
            // becomes 5, just past the 4; when ss[start] is no space, a one-character delete keeps
            // start and other changes move to start + 1.
            var index = start
            if (ss[start] == ' ') {
                if (before == 0) {
                    index += 2
                }
            } else if (before != 1) {
                index = start + 1
            }//设置新的光标所在位置
            // setText re-enters this watcher, but the reformatted text formats to itself, so the
            // second pass changes nothing and recursion stops.
            editText.setText(ss.toString())
            editText.setSelection(index)
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    companion object

}
