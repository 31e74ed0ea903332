/*
 * Shows one heading row as a single-item vlayout section. The row is a horizontal layout built in
 * code, holding a bold 16sp title and a smaller note in the secondary colour. Both string
 * resources are resolved on bind, and the note view is shown only when a note resource was given.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import unnamed.HomeViewHolder

/**
 * The heading of a result section ("商品", "应用"), with an optional note after it, e.g. "为你推荐"
 * when the section's list was picked by hand rather than found.
 */
class SectionTitle(
    private val context: Context,
    @StringRes private val title: Int,
    @StringRes private val note: Int?
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().apply { setBgColor(-1) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val padding = context.resources.getDimensionPixelSize(R.dimen.search_card_padding)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // The bottom padding is half the card padding, so the heading sits closer to the rows
            // below it than to what is above it.
            setPadding(padding, padding, padding, padding / 2)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        row.addView(TextView(context).apply {
            // These ids let HomeViewHolder reach the code-built views by id, as it reaches views
            // in an inflated layout.
            id = R.id.tvSectionTitle
            textSize = 16f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.search_text_primary))
        })
        row.addView(TextView(context).apply {
            id = R.id.tvSectionNote
            textSize = 12f
            // The note's left padding, half the card padding, is what keeps it apart from the
            // title.
            setPadding(padding / 2, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.search_text_secondary))
        })
        return HomeViewHolder.createViewHolder(context, row)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.setText(R.id.tvSectionTitle, context.getString(title))
        holder.setVisible(R.id.tvSectionNote, note != null)
        // With no note the view is only hidden and keeps its earlier text; visibility alone
        // decides whether a note is seen.
        note?.let { holder.setText(R.id.tvSectionNote, context.getString(it)) }
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 401
    }
}
