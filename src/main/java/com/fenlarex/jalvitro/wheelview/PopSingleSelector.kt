/*
 * Shows a bottom popup that holds one WheelView with cancel and confirm buttons and relays its
 * events to a SelectorListener. setItems copies the strings into items and hands that list to the
 * wheel. Wheel changes go out as onSelector, confirm as onComplete with the wheel's stored
 * position, and cancel as onCancel after dismissing.
 */
package com.fenlarex.jalvitro.wheelview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenlarex.jalvitro.gatui.views.R
import com.fenlarex.jalvitro.utils.LogUtil
import unnamed.SingleSelectorBinding

class PopSingleSelector(val context: Context) : PopupWindow() {

    /**
     * Inflated on first access, which is the contentView assignment in init.
     */
    private val binding by lazy { SingleSelectorBinding.inflate(LayoutInflater.from(context)) }

    private val items = ArrayList<String>()

    private var listener: SelectorListener? = null

    fun setSelectorListener(listener: SelectorListener?) {
        this.listener = listener
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = context.resources.getDimensionPixelSize(R.dimen.dp_275)
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.take_address_anim
        bindListeners()
    }

    private fun bindListeners() {
        binding.cancel.setOnClickListener(::onCancelClick)
        binding.confirm.setOnClickListener(::onConfirmClick)
        binding.wheel.setOnContentChangeListener(object : WheelView.ContentChangeListener {
            override fun onContentChange(content: String?, index: Int) {
                // Forwards every change the wheel reports while it scrolls, sending a null content
                // as an empty string.
                listener?.onSelector(index, content ?: "")
            }
        })
    }

    private fun onCancelClick(v: View) {
        dismiss()
        listener?.onCancel()
    }

    /**
     * The confirm position is read from the wheel and used to index items; when items does not hold
     * that index, confirm only dismisses.
     */
    private fun onConfirmClick(v: View) {
        dismiss()
        val position = binding.wheel.getPosition()
        val content = items.getOrNull(position) ?: return
        listener?.onComplete(position, content)
    }

    /**
     * Copies into the popup's own list, which the wheel then holds as its data source; setData
     * also resets the wheel's position to 0.
     */
    fun setItems(list: ArrayList<String>) {
        this.items.clear()
        this.items.addAll(list)
        binding.wheel.setData(this.items)
        binding.wheel.refresh()
    }

    fun setSingleSelectorListener(singleSelectorListener: SelectorListener) {
        listener = singleSelectorListener
    }

    fun showAtBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Shows first, then moves the wheel to the index; an index outside items only logs, and the
     * wheel keeps its current rows.
     */
    fun showAtPosition(parent: View, position: Int) {
        showAtBottom(parent)
        if (position >= 0 && position < items.size) {
            binding.wheel.setPosition(position)
        } else {
            LogUtil.w("content data is null.")
        }
    }

    interface SelectorListener {
        fun onCancel()

        fun onComplete(position: Int, content: String)

        fun onSelector(position: Int, content: String)
    }
}
