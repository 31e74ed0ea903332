/*
 * Shows caller-added views in a PopupWindow next to an anchor view, with an arrow that points at
 * the anchor's horizontal centre. show runs the steps in a fixed order: measurePopup fills
 * popupWidth and popupHeight, calculatePosition uses them to set popupX, popupY and anchorCenterX,
 * and updateArrow reads those fields to place the arrow. The popup goes below the anchor unless it
 * would cross the bottom limit, and its x is clamped inside the screen edges.
 */
package com.fenlarex.jalvitro.gatui.views.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.fenlarex.jalvitro.gatui.views.R

class GatPopup(private val mContext: Context) {
    private val popupWindow: PopupWindow = PopupWindow(mContext)
    private val windowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Filled once in init from the default display.
     */
    private var screenSize = Point()
    private val tag = "GatPopup"

    private var popupWidth = 0

    private var popupHeight = 0

    /**
     * Stays -1 until calculatePosition runs; the same holds for popupY.
     */
    private var popupX = -1

    private var popupY = -1

    /**
     * Minimum gap from the left and right screen edges; bottomInset is space kept free at the
     * bottom.
     */
    private var edgeMargin = 0
    private var bottomInset = 0
    private var anchorCenterX = 0// 锚点的中心 x
    private val rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_gat_popup, null) as ViewGroup
    private val boxView = rootView.findViewById<ViewGroup>(R.id.box)!!
    private val arrowView = rootView.findViewById<View>(R.id.arrow)!!

    init {
        popupWindow.contentView = rootView
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        windowManager.defaultDisplay.getSize(screenSize)
    }
    
    /**
     * Worked example with screen width 1080, popupWidth 400 and edgeMargin 0: an anchor centre at
     * 100 gives 100 - 200 = -100, which is not past the margin, so popupX = 0. A centre at 1000
     * gives 1000 + 200 = 1200, which is not below 1080, so popupX = 1080 - 400 = 680. The y value
     * is the anchor's bottom edge, or popupHeight above its top edge when there is no room below.
     */
    fun calculatePosition(attachedView: View) {
        val location = IntArray(2)
        attachedView.getLocationOnScreen(location)
        anchorCenterX = location[0] + attachedView.width / 2
        if (anchorCenterX < screenSize.x / 2) {
            if (anchorCenterX - popupWidth / 2 > edgeMargin) {//  左边不会越出 屏幕
                popupX = anchorCenterX - popupWidth / 2
            } else {
                popupX = edgeMargin
            }
        } else {
            if (anchorCenterX + popupWidth / 2 < screenSize.x - edgeMargin) { // 右边不会越出 屏幕
                popupX = anchorCenterX - popupWidth / 2
            } else {
                popupX = screenSize.x - edgeMargin - popupWidth
            }
        }
        popupY = location[1] + attachedView.height
        if (popupY > screenSize.y - bottomInset - popupHeight) {// 下方空间不足时改为显示在上方
            popupY = location[1] - popupHeight//上方
        }
    }

    fun dismiss() {
        if (isShowing()) {
            popupWindow.dismiss()
        }
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    /**
     * AT_MOST lets the content measure smaller than the screen but never larger.
     */
    fun screenHeightSpec(): Int {
        return View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST)
    }

    fun screenWidthSpec(): Int {
        return View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.AT_MOST)
    }

    /**
     * Must run before calculatePosition, because popupWidth and popupHeight stay 0 until this sets
     * them.
     */
    fun measurePopup() {
        val widthSpec = screenWidthSpec()
        val heightSpec = screenHeightSpec()
        rootView.measure(widthSpec, heightSpec)

        popupWidth = rootView.measuredWidth
        popupHeight = rootView.measuredHeight
    }

    fun getPopupPosition(attachedView: View): Point {
        calculatePosition(attachedView)
        return Point(popupX, popupY)
    }

    fun addContent(view: View) {
        boxView.addView(view)
    }

    fun show(view: View) {
        measurePopup()
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val point = getPopupPosition(view)
        // Runs after getPopupPosition because it needs anchorCenterX and popupX. The arrow's
        // measured width is already known from measurePopup.
        updateArrow()
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, point.x, point.y)
    }

    fun updateArrow() {
        val width = arrowView.measuredWidth
        val params = arrowView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is measured from the popup's left edge: anchorCenterX 100, popupX 0 and an
        // arrow 20 wide give 90. It is set before showAtLocation in show.
        params.leftMargin = anchorCenterX - popupX - width / 2

    }
}
