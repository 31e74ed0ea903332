/*
 * A bottom popup that shows a WheelView of strings with cancel and complete buttons, and reports
 * the choice to one SelectorListener. setContentList copies the strings, loads them into the wheel
 * and resets it. onSelector fires as the wheel turns, onComplete reports the wheel's position with
 * the matching string, and onCancel follows the cancel button. Both buttons dismiss the popup
 * before notifying the listener, and showAtPosition checks its position against the current list.
 */
package com.fenlarex.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.LogUtil
import java.util.ArrayList

class PopSingleSelector(private val context: Context) : PopupWindow() {
    interface SelectorListener {
        fun onCancel()

        fun onComplete(position: Int, content: String)

        fun onSelector(position: Int, content: String)
    }

    private var listener: SelectorListener? = null
    /**
     * A private copy, so later changes to the caller's list do not change what onComplete
     * receives.
     */
    private val contentList = ArrayList<String>()

    private var contentView: View? = null

    init {

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_single_selector, null)
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = context.resources.getDimensionPixelSize(R.dimen.popup_height)
        // With focus and outside touch enabled, a tap outside the popup or the back key closes it.
        isFocusable = true
        isOutsideTouchable = true
        update()
        // The background is fully transparent, so only the inflated layout shows.
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        animationStyle = R.style.popupWindowStyle
        initListeners()
    }


    private fun initListeners() {
        contentView?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener { v -> onCancelClick(v) }
        contentView?.findViewById<TextView>(R.id.tvComplete)?.setOnClickListener { v -> onCompleteClick(v) }
        contentView?.findViewById<WheelView>(R.id.wvSelector)?.setOnContentChangeListener(object : WheelView.OnContentChangeListener {
            // A null string from the wheel is passed on as an empty string.
            override fun onContentChanged(content: String?, position: Int) {                listener?.onSelector(position, content.orEmpty())
            }
        })
    }

    private fun onCancelClick(view: View) {
        dismiss()
        listener?.onCancel()
    }

    private fun onCompleteClick(view: View) {
        dismiss()
        // Falls back to 0 when the wheel is not found. contentList must hold an item at that
        // index, so a non-empty list has to be set before the user can complete.
        val position = contentView?.findViewById<WheelView>(R.id.wvSelector)?.getPosition() ?: 0
        listener?.onComplete(position, contentList[position])
    }

    fun setContentList(list: ArrayList<String>) {
        contentList.clear()
        contentList.addAll(list)
        contentView?.findViewById<WheelView>(R.id.wvSelector)?.setData(contentList)
        contentView?.findViewById<WheelView>(R.id.wvSelector)?.reset()
    }

    fun setSelectorListener(singleSelectorListener: SelectorListener) {
        this.listener = singleSelectorListener
    }

    fun showAtBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The popup is shown first and the wheel moved afterwards. An out-of-range position, such as 5
     * with three items, only logs a warning and leaves the wheel where it was.
     */
    fun showAtPosition(parent: View, position: Int) {
        showAtBottom(parent)
        if (position < 0 || position >= contentList.size) {
            LogUtil.w("content data is null.")
        } else {
            contentView?.findViewById<WheelView>(R.id.wvSelector)?.setPosition(position)
        }
    }
}
