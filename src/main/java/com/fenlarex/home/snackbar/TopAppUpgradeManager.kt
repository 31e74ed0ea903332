/*
 * Keeps a single top-anchored popup that shows app upgrade progress. show builds it on first need
 * and dismiss tears it down. setPercentNumber, setTitle and showWithRetry reach the view through
 * upgradeView, which returns it only while the popup is showing, so calls made before show or
 * after dismiss do nothing. An upward swipe on the view posts a message to a main-looper handler,
 * which dismisses the popup on the main thread. The state lives in the object, so every caller
 * shares one popup.
 */
package com.fenlarex.home.snackbar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.fenlarex.R

object TopAppUpgradeManager {
    private var popupWindow: PopupWindow? = null
    private val upgradeView: TopAppUpgradeView?
        get() {
            val contentView = popupWindow?.contentView
            if (isShowing && contentView is TopAppUpgradeView) {
                return contentView
            }
            return null
        }

    /**
     * Clears popupWindow even when it was not showing, so the next show builds a fresh popup and
     * view.
     */
    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        popupWindow = null
    }

    class ScrollUpDismissListener : TopBaseContentView.ScrollUpListener {
        override fun onScrollUp(): Boolean {
            // Returning true makes TopBaseContentView consume the swipe. The handler ignores
            // msg.what, so any message dismisses.
            handler.sendEmptyMessage(100)
            return true
        }
    }

    val isShowing: Boolean
        get() = popupWindow?.isShowing == true

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismiss()
        }
    }

    fun setPercentNumber(percentNumber: Int) {
        upgradeView?.setPercentNumber(percentNumber)
        upgradeView?.hideRetry()
    }

    fun setTitle(text: CharSequence?) {
        upgradeView?.setTitleText(text)
        upgradeView?.hideRetry()
    }

    /**
     * The popup and view are built only on the first call after a dismiss, and later calls ignore
     * text, so use setTitle to change it. A null activity on that first call leaves the popup
     * without a content view until dismiss resets it.
     */
    fun show(activity: Activity?, text: CharSequence?) {
        if (popupWindow == null) {
            popupWindow = PopupWindow()
            val view = if (activity != null) TopAppUpgradeView(activity) else null
            view?.setTitleText(text)
            view?.hideRetry()
            view?.setOnScrollUpListener(ScrollUpDismissListener())
            popupWindow?.contentView = view
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
            popupWindow?.width = -1
            popupWindow?.height = -2
            popupWindow?.animationStyle = R.style.message_popup_window_anim_style
        }
        activity?.let {
            // Skips a destroyed or finishing activity and avoids a second showAtLocation while the
            // popup is already up.
            if (!it.isDestroyed && !it.isFinishing && !isShowing) {
                popupWindow?.showAtLocation(it.window.decorView, Gravity.TOP, 0, 0)
            }
        }
        upgradeView?.hideRetry()
    }

    /**
     * Acts only while the popup is showing; l becomes the retry button's click listener.
     */
    fun showWithRetry(title: CharSequence?, l: View.OnClickListener?) {
        upgradeView?.setTitleText(title)
        upgradeView?.showRetry()
        upgradeView?.setOnClickListenerForOptionButton(l)
    }
}
