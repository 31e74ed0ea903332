/*
 * Turns off copy, cut and paste on an EditText by blocking both ways its text menu can appear.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/**
 * 剪贴板相关：禁止输入框复制、剪切、粘贴
 */
object ClipUtils {

    @JvmStatic
    fun disableClip(editText: EditText) {
        // Long press and text selection are switched off. Both callbacks below return false from
        // onCreateActionMode, so neither the selection menu nor the insertion (paste) menu is ever
        // created.
        editText.isLongClickable = false
        editText.setTextIsSelectable(false)
        val noActions = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        editText.customSelectionActionModeCallback = noActions
        editText.customInsertionActionModeCallback = noActions
    }
}
