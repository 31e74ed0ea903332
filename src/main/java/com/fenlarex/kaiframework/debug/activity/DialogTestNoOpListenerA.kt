/*
 * Dialog button listener that ignores every click, leaving the dialog and the pressed button index
 * untouched.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.DialogInterface

private class DialogTestNoOpListenerA : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // no-op
    }
}
