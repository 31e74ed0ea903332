/*
 * Shows product name suggestions as the keyword is typed, as icon-less rows of a vlayout section
 * inflated from the shared search list layout. A row shows the title with its matched range
 * coloured and the product count as the remark. A tap hands the title to onClick, then pushes the
 * link through ConfigMessenger. The companion's highlight also colours the titles in SearchApps.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.rsp.SearchingRsp
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.HomeViewHolder
import unnamed.TrackEventListener

/**
 * Product names suggested while [keyword] is typed, the matched part in the accent colour and the
 * number of products after it. A tap hands the suggestion to [onClick] and opens its link.
 */
class SuggestProducts(
    private val context: Context,
    private val keyword: String,
    private val suggestions: List<SearchingRsp.SearchProductResult>,
    private val trackHelper: TrackEventListener,
    private val sceneId: String,
    private val onClick: (String) -> Unit
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply { setBgColor(-1) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder =
        HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = suggestions[position]
        holder.setText(R.id.tvItemTitle, highlight(context, item.title, item.matchStart, item.matchEnd))
        holder.setText(R.id.tvItemDesc, "")
        // A null product count gives null remark text instead of a formatted count.
        holder.setText(R.id.tvItemRemark, item.productCount?.let { context.getString(R.string.search_product_count, it) })
        // The icon view is hidden because suggestions carry no image, while the other sections
        // using this layout show it.
        holder.setVisible(R.id.ivItemIcon, false)
        holder.itemView.setOnClickListener {
            onClick(item.title)
            ConfigMessenger.push(context, item.linkUrl)
        }
    }

    override fun getItemCount(): Int = suggestions.size

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 406

        /** Colours title[start, end); a range outside the title leaves it plain. */
        fun highlight(context: Context, title: String, start: Int, end: Int): CharSequence {
            // The range is checked first because setSpan rejects bounds outside the text. For
            // "apple pie" (length 9), 0..5 colours "apple", while 3..3, -1..2 and 4..12 all return
            // the title plain.
            if (start < 0 || end <= start || end > title.length) return title
            return SpannableString(title).apply {
                // Exclusive-exclusive bounds keep the colour from spreading to text inserted at
                // either end of the range.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.search_text_link)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
