/*
 * Shows a popup with a wheel for picking a street, plus cancel and confirm buttons. Callers fill
 * streetIds and streetNames in matching order. Wheel scrolls are reported straight to the
 * listener. Confirm closes the popup, then reads the wheel position and looks up the id and name
 * at that index.
 */
package com.fenlarex.mine.view

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.view.WheelView
import com.fenlarex.mine.entities.resp.StreetInfoRsp

import unnamed.PopSelectStreetBinding

class PopSelectorStreet constructor(activity: BaseActivity, private val listener: OnStreetSelectorListener?) :
    PopupWindow() {
    private lateinit var binding: PopSelectStreetBinding
    /**
     * Parallel to streetNames: entry i here and name i there describe the same wheel row, so both
     * lists must be filled together.
     */
    val streetIds = arrayListOf<StreetInfoRsp.Street>()
    val streetNames = arrayListOf<String>()

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_select_street, null)
        contentView = view
        binding = PopSelectStreetBinding.bind(view)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = activity.resources.getDimensionPixelSize(R.dimen.dp_275)
        isFocusable = true
        isOutsideTouchable = true
        update()
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.take_address_anim
        bindListeners()
    }

    private fun bindListeners() {
        binding.cancelView.setOnClickListener {
            onCancelClicked(it)
        }
        binding.confirmView.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.wheelView.setOnContentChangeListener(object : WheelView.OnContentChangeListener {
            override fun onContentChanged(content: String?, index: Int) {
                // Fires on every wheel change with the raw wheel index and the shown text, or an
                // empty string when the text is null.
                listener?.onSelector(index, content.orEmpty())
            }
        })
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        val position = binding.wheelView.getPosition()
        listener?.onComplete(streetIds[position].streetId, streetNames[position])
    }

    interface OnStreetSelectorListener {
        fun onComplete(streetId: Int, street: String)
        fun onSelector(streetId: Int, street: String)
    }
}
