/*
 * Provides a QMUI dialog subclass plus styled versions of each QMUI dialog builder. Every builder
 * passes itself to DialogBuilderStyler.style in its init block, so that call runs once per
 * construction, before any settings the caller chains onto the builder. The multi-checkable
 * builder also swaps in GatUI check item views. The edit-text builder restyles its input field
 * once the dialog has been created.
 */
package com.fenlarex.jalvitro.gatui.views.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View

import com.fenlarex.jalvitro.gatui.views.ResIds
import com.fenlarex.jalvitro.gatui.views.item.GatUIDialogMenuItemView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout

import unnamed.DialogBuilderStyler

class GatDialog : QMUIDialog {
    /**
     * Without an explicit style resource the dialog uses ResIds.Style.GatDialogTheme; any other
     * value is passed unchanged to QMUIDialog.
     */
    constructor(context: Context, styleRes: Int = ResIds.Style.GatDialogTheme) : super(context, styleRes)

    class MessageDialogBuilder(context: Context) : QMUIDialog.MessageDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }
    }

    class MenuDialogBuilder(context: Context) : QMUIDialog.MenuDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }
    }

    class CustomDialogBuilder(context: Context) : QMUIDialog.CustomDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }
    }

    class CheckableDialogBuilder(context: Context) : QMUIDialog.CheckableDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }
    }

    class MultiCheckableDialogBuilder(context: Context) :
        QMUIDialog.MultiCheckableDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }

        // Adds every item as a GatUI check item view instead of the default menu item view
        override fun addItems(
            items: Array<CharSequence>?,
            listener: DialogInterface.OnClickListener?
        ): QMUIDialog.MultiCheckableDialogBuilder {
            // A null array adds nothing, but the builder is still returned so call chains keep
            // working.
            if (items != null) {
                for (s in items) {
                    // Each item gets its own factory lambda, which builds a CheckItemView from the
                    // context it is given; the items keep the order of the array and share one
                    // listener.
                    addItem(
                        { GatUIDialogMenuItemView.CheckItemView(it, false, s) }, listener
                    )
                }
            }
            return this
        }

    }

    class CheckBoxMessageDialogBuilder(context: Context) :
        QMUIDialog.CheckBoxMessageDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }
    }

    class EditTextDialogBuilder(context: Context) : QMUIDialog.EditTextDialogBuilder(context) {
        init {
            DialogBuilderStyler.style(this)
        }

        override fun onAfterCreate(
            dialog: QMUIDialog,
            parent: QMUIDialogRootLayout,
            context: Context
        ) {
            // The base setup runs first, so the background and padding below are applied after it.
            super.onAfterCreate(dialog, parent, context)
            // Resource id 0 removes the background of the box around the edit text entirely.
            (mEditText.parent as? View)?.setBackgroundResource(0)
            mEditText.setBackgroundResource(ResIds.DrawableRes2.bg_dialog_edit_content)

            // getDimensionPixelSize converts each dimension resource to whole pixels for the left,
            // top, right and bottom padding.
            mEditText.setPadding(
                context.resources.getDimensionPixelSize(ResIds.DimenRes2.dialog_et_content_padding_left),
                context.resources.getDimensionPixelSize(ResIds.DimenRes2.dialog_et_content_padding_top),
                context.resources.getDimensionPixelSize(ResIds.DimenRes2.dialog_et_content_padding_right),
                context.resources.getDimensionPixelSize(ResIds.DimenRes2.dialog_et_content_padding_bottom)
            )

        }
    }
}
