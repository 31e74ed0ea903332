package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells its listeners when the soft keyboard shows or hides on [activity]'s window, with the
 * visible frame and the height the keyboard covers. It watches the decor view's layouts; a covered
 * height above 100dp counts as the keyboard being shown, and only changes are reported.
 */
class KeyboardHeightHelper(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyBoardShow(rect: Rect, keyBoardHeight: Int)

        fun onKeyBoardHide(screenRect: Rect, keyBoardHeightDiff: Int)
    }

    private val listeners = ArrayList<Listener>()
    private val rootView = activity.window.decorView
    private val threshold = (100 * activity.resources.displayMetrics.density).toInt()
    private var keyboardShown = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Stops watching the window; no listener is called after this. */
    fun destroy() {
        listeners.clear()
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val heightDiff = rootView.rootView.height - frame.bottom
        val shown = heightDiff > threshold
        if (shown == keyboardShown) return
        keyboardShown = shown
        for (listener in ArrayList(listeners)) {
            if (shown) listener.onKeyBoardShow(frame, heightDiff) else listener.onKeyBoardHide(frame, heightDiff)
        }
    }
}
