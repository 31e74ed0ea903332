/*
 * Changes the given builder in place and returns nothing; the caller goes on building with that
 * same builder.
 */
package unnamed

import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder

/**
 * GatUI 对话框的统一外观：按钮横排、按钮间细分隔线、按下不变透明
 */
object DialogBuilderStyler {

    @JvmStatic
    fun style(builder: QMUIDialogBuilder<*>) {
        builder.setActionContainerOrientation(QMUIDialogBuilder.HORIZONTAL)
        builder.setActionDivider(1, com.fenlarex.R.color.gat_dialog_action_divider_color, 0, 0)
        builder.setChangeAlphaForPressOrDisable(false)
    }
}
