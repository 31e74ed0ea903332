package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's window for the soft keyboard. On every layout it measures how much of
 * the window the visible frame leaves out at the bottom (heightDiff); more than a quarter of the
 * window counts as the keyboard being shown.
 */
class KeyBoardWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyBoardListener {
        fun onKeyBoardShow(rect: Rect?, heightDiff: Int)
        fun onKeyBoardHide(rect: Rect?, heightDiff: Int)
    }

    private var rootView: View? = activity.window.decorView
    private var listener: OnKeyBoardListener? = null

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun setOnKeyBoardListener(listener: OnKeyBoardListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val view = rootView ?: return
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val rootHeight = view.rootView.height
        val heightDiff = rootHeight - rect.bottom
        if (heightDiff > rootHeight / 4) {
            listener?.onKeyBoardShow(rect, heightDiff)
        } else {
            listener?.onKeyBoardHide(rect, heightDiff)
        }
    }

    /** Stops watching; call when the page is destroyed. */
    fun release() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        rootView = null
        listener = null
    }
}
