/*
 * Shifts a layout container while the soft keyboard is shown so that an anchor view stays visible.
 * On the first hide event it records the anchor's global bottom as a baseline. On the first show
 * event it measures how far that bottom moved, falling back to the window's visible frame if it
 * did not move, and caches the result. Later show events reuse the cached delta: a negative value
 * becomes the container's translationY, and anything else resets it to zero. Hide events always
 * reset it, and the baseline stays 0 unless a hide event arrives before the first show.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View

import com.fenlarex.jalvitro.utils.LogUtil

internal class KeyboardOffsetHelper(
        activity: Activity,
        val anchorView:View,
        val layoutContainer: View,
) {

    private val keyboardListener = KeyboardHeightHelper(activity)

    private var mInitialBottom: Int = 0

    private var mDeltaHeight: Int = 0

    fun observeKeyboard() {
        keyboardListener.addListener(object : KeyboardHeightHelper.Listener {
            override fun onKeyBoardHide(r: Rect, keyBoardHeightDiff: Int) {
                // Zero means the baseline is unset, so it is measured only once; later hides only
                // reset the translation.
                if (mInitialBottom == 0) {
                    val rect = Rect()
                    anchorView.getGlobalVisibleRect(rect)
                    LogUtil.d("onKeyBoardHide -> ${rect.toShortString()}")
                    mInitialBottom = rect.bottom
                }
                layoutContainer.translationY = 0f
            }

            override fun onKeyBoardShow(r: Rect, keyBoardHeightDiff: Int) {
                // 第一次调用的时候计算差值
                if (mDeltaHeight == 0) {
                    // Because zero doubles as "unset", a delta that still works out to zero is
                    // measured again on the next show event.
                    val rect = Rect()
                    anchorView.getGlobalVisibleRect(rect)
                    // Example: with a baseline of 1800 and the anchor now at 1200, the delta is
                    // -600, so the container moves up 600 pixels.
                    mDeltaHeight = rect.bottom - mInitialBottom
                    if (mDeltaHeight == 0) {
                        // 锚点位置未变时，改用窗口可见区域的底部计算
                        val wm = Rect().apply {
                            anchorView.getWindowVisibleDisplayFrame(this)
                        }
                        LogUtil.d("当前窗口可见区域 -> ${wm.toShortString()}")
                        mDeltaHeight = wm.bottom - mInitialBottom
                    }
                    LogUtil.d("onKeyBoardShow -> ${rect.toShortString()}，mDeltaHeight ：${mDeltaHeight} ")
                }
                // A delta of zero or more leaves the container at its resting position.
                if (mDeltaHeight < 0) {
                    layoutContainer.translationY = mDeltaHeight.toFloat()
                } else {
                    layoutContainer.translationY = 0f
                }
            }
        })
    }

    fun removeListener() {
        keyboardListener.destroy()
    }


}
