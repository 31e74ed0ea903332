/*
 * Base for the home popups. onAttach records the context, keeps the host as dismissListener when
 * it implements OnDismissListener, and restores mPopupInfo from ARG_INFO, so subclasses can read
 * it from onCreateView onward. onDismiss runs the callback set through setOnDismissCallback, which
 * does nothing by default.
 */
package com.fenlarex.home.popup.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.fenlarex.home.popup.entities.PopupInfo

/**
 * 弹窗 DialogFragment 基类。
 */
open class BasePopupDialogFragment : DialogFragment() {
    lateinit var mPopupInfo: PopupInfo
    val popupInfo: PopupInfo get() = mPopupInfo
    private var onDismissCallback: () -> Unit = {}
    var dismissListener: DialogInterface.OnDismissListener? = null
    var mContext: Context? = null
        private set
    val appContext: Context? get() = mContext?.applicationContext

    companion object {
        const val ARG_INFO = "popup.info"
    }

    fun setOnDismissCallback(onDismissCallback: () -> Unit) {
        this.onDismissCallback = onDismissCallback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // 宿主实现了 OnDismissListener 时记录下来
        if (context is DialogInterface.OnDismissListener) {
            dismissListener = context
        }
        // A missing argument, or one of another type, yields a default PopupInfo instead of
        // leaving the lateinit unset.
        mPopupInfo = (arguments?.getSerializable(ARG_INFO) as? PopupInfo) ?: PopupInfo()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
