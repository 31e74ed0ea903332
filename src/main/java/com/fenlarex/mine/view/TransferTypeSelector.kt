package com.fenlarex.mine.view

import android.content.Context
import android.view.View
import com.fenlarex.jalvitro.wheelview.PopSingleSelector
import com.fenlarex.mine.entities.ValueEntity

/**
 * Bottom wheel picker of the assets a transfer can be paid from. The listener gets the picked
 * asset and its index in the list given to setData.
 */
class TransferTypeSelector(private val context: Context) {

    fun interface OnTypeSelectedListener {
        fun onTypeSelected(data: ValueEntity, index: Int)
    }

    private val assets = ArrayList<ValueEntity>()

    private var listener: OnTypeSelectedListener? = null

    fun setOnTypeSelectedListener(listener: OnTypeSelectedListener) {
        this.listener = listener
    }

    fun setData(list: List<ValueEntity>) {
        assets.clear()
        assets.addAll(list)
    }

    /** Opens the picker over [parent] on the asset at [index]. */
    fun show(parent: View, index: Int) {
        val selector = PopSingleSelector(context)
        selector.setItems(assets.mapTo(ArrayList()) { it.name ?: "" })
        selector.setSelectorListener(object : PopSingleSelector.SelectorListener {
            override fun onComplete(position: Int, content: String) {
                listener?.onTypeSelected(assets[position], position)
            }

            override fun onCancel() {}

            override fun onSelector(position: Int, content: String) {}
        })
        selector.showAtPosition(parent, index)
    }
}
