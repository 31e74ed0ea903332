/*
 * Implements InputState for one InputLayout. The focus calls toggle the content field's cursor and
 * focus, and the state calls switch the optional label between its normal and error colours.
 */
package unnamed

import android.content.Context
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.ResIds
import com.fenlarex.jalvitro.utils.ToastUtil

/**
 * 输入框状态的通用实现：标签变色、错误提示、焦点切换。
 * owner 是持有本委托的输入视图；出错时让它失去焦点，用户再次点入时由它恢复正常态。
 */
class InputStateDelegate(
    private val context: Context,
    private val layout: InputLayout,
    private val owner: InputState
) : InputState {

    /**
     * Read from layout on every access rather than cached at construction.
     */
    private val content: EditText
        get() = layout.getContent()

    override fun requestContentFocus() {
        content.isCursorVisible = true
        content.requestFocus()
    }

    override fun clearContentFocus() {
        content.isCursorVisible = false
        content.clearFocus()
    }

    override fun showNormalState() {
        layout.getLabel()?.setTextColor(
            ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_label_text_color)
        )
    }

    override fun showError(msg: String) {
        markError()
        // The toast is skipped for an empty msg, so an empty string only recolours the label and
        // drops focus.
        if (msg.isNotEmpty()) {
            ToastUtil.show(context, msg)
        }
        owner.clearContentFocus()
    }

    override fun showErrorWithAction(errorAction: (() -> Unit)?) {
        markError()
        owner.clearContentFocus()
        // Runs after focus is cleared. A null errorAction leaves only the recolour and the focus
        // change.
        errorAction?.invoke()
    }

    private fun markError() {
        layout.getLabel()?.setTextColor(
            ContextCompat.getColor(context, ResIds.ColorRes2.input_layout_label_error_color)
        )
    }
}
