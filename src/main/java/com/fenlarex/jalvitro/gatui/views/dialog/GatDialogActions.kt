package com.fenlarex.jalvitro.gatui.views.dialog

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder

/**
 * Adds a button with text to the dialog being built; a tap gives the dialog and the button's
 * index to listener.
 */
fun <T : QMUIDialogBuilder<*>> T.addDialogAction(text: CharSequence, listener: (QMUIDialog, Int) -> Unit): T {
    addAction(text) { dialog, index -> listener(dialog, index) }
    return this
}
