/*
 * A filter popup with three tabs (all, in, out). It highlights the tab given by `status` when it
 * is built. A tab click reports that tab's index and text to `onClick`, then closes the popup.
 * `showBelow` stretches the popup from the anchor's bottom edge to the bottom of the screen.
 */
package com.fenlarex.mine.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DeviceUtil
import unnamed.StatsTabBinding

class PopSelectorDealTypeView(
    private val context: Context,
    private val status: Int,
    private val onClick: (Int, String) -> Unit
) : PopupWindow() {

    private val binding: StatsTabBinding

    /**
     * The binding must be set before `setupListeners`, because that method reads the tab views
     * through it.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_selector_deal_type_view, null)
        binding = StatsTabBinding.bind(view)
        setContentView(view)
        encapsulation()
        setupListeners()
    }

    private fun encapsulation() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // This height is only the default. `showBelow` replaces it with the space left below the
        // anchor.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(990000))
    }

    private fun setupListeners() {
        // Highlights the preset choice. A `status` outside 0..2 leaves every tab in the normal
        // colour.
        updateTextColors(status)

        binding.allTab.setOnClickListener { onFirstOptionClick(it) }
        binding.inTab.setOnClickListener { onSecondOptionClick(it) }
        binding.outTab.setOnClickListener { onThirdOptionClick(it) }
        // Tapping the divider closes the popup without calling `onClick`.
        binding.divider.setOnClickListener { onDismissClick(it) }
    }

    private fun onFirstOptionClick(view: View) {
        onItemSelected(view, 0)
    }

    private fun onSecondOptionClick(view: View) {
        onItemSelected(view, 1)
    }

    private fun onThirdOptionClick(view: View) {
        onItemSelected(view, 2)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Steps run in this order: recolour, report, then dismiss. The label comes from casting the
     * clicked view to `TextView`, so each tab must be one.
     */
    private fun onItemSelected(view: View, index: Int) {
        updateTextColors(index)
        onClick.invoke(index, (view as TextView).text.toString())
        dismiss()
    }

    /**
     * Resets all three tabs to the base colour, then colours just the selected one. For example,
     * index 1 highlights only `inTab`.
     */
    private fun updateTextColors(selectedIndex: Int) {
        binding.allTab.setTextColor(ContextCompat.getColor(context, R.color.color_111))
        binding.inTab.setTextColor(ContextCompat.getColor(context, R.color.color_111))
        binding.outTab.setTextColor(ContextCompat.getColor(context, R.color.color_111))

        when (selectedIndex) {
            0 -> binding.allTab.setTextColor(ContextCompat.getColor(context, R.color.color_f86b2b))

            1 -> binding.inTab.setTextColor(ContextCompat.getColor(context, R.color.color_f86b2b))

            2 -> binding.outTab.setTextColor(ContextCompat.getColor(context, R.color.color_f86b2b))
        }
    }

    /**
     * For example, a screen height of 2000 with the anchor's visible bottom at 400 gives a height
     * of 1600.
     */
    fun showBelow(activity: Activity, anchor: View) {
        val location = Rect()
        anchor.getGlobalVisibleRect(location) // 获取anchor在屏幕上的位置
        val screenHeight = DeviceUtil.getAdapterHeight(activity) // 获取屏幕高度
        val diffHeight = screenHeight - location.bottom // 获取下方到屏幕底部的空间高度
        // 设置PopupWindow的高度
        height = diffHeight
        // The new height takes effect when the popup is shown below the anchor.
        showAsDropDown(anchor)
    }
}
