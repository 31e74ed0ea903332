/*
 * Shows one centred, link-coloured text row as a single-item vlayout section. The row is a
 * TextView built in code with the search card padding on every side. The string resource is set on
 * bind, and a tap does nothing but run onClick.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import unnamed.HomeViewHolder

/**
 * One tappable "see more" row under a section; the click is left wholly to [onClick].
 */
class MoreEntry(
    private val context: Context,
    @StringRes private val text: Int,
    private val onClick: () -> Unit
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().apply { setBgColor(-1) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val padding = context.resources.getDimensionPixelSize(R.dimen.search_card_padding)
        // The view is built in code, not inflated, so the text size, colour and padding here are
        // its whole styling.
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.search_text_link))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        (holder.itemView as TextView).setText(text)
        // The listener is set on every bind and replaces the earlier one on a recycled view.
        holder.itemView.setOnClickListener { onClick() }
    }

    override fun getItemCount(): Int = 1

    /**
     * Type 402 keeps this row's holders apart from the other sections' holders in the shared pool.
     */
    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 402
    }
}
