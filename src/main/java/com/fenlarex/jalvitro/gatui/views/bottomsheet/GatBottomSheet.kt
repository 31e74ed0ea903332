package com.fenlarex.jalvitro.gatui.views.bottomsheet

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The app's list bottom sheet (QMUI's list sheet with a cancel button at the bottom).
 */
object GatBottomSheet {

    class BottomListSheetBuilder(private val context: Context) {
        private val builder = QMUIBottomSheet.BottomListSheetBuilder(context)

        fun addItem(text: String): BottomListSheetBuilder = apply { builder.addItem(text) }

        /** The tag comes back in the click listener, so items can be told apart by it. */
        fun addItem(text: String, tag: String): BottomListSheetBuilder = apply { builder.addItem(text, tag) }

        fun setCancelText(text: String): BottomListSheetBuilder = apply {
            builder.setAddCancelBtn(true)
            builder.setCancelText(text)
        }

        fun setCancelText(@StringRes textRes: Int): BottomListSheetBuilder =
            setCancelText(context.getString(textRes))

        fun setOnSheetItemClickListener(
            listener: QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
        ): BottomListSheetBuilder = apply { builder.setOnSheetItemClickListener(listener) }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): BottomListSheetBuilder =
            apply { builder.setOnBottomDialogDismissListener(listener) }

        fun build(): QMUIBottomSheet = builder.build()
    }
}
