/*
 * Shows the chosen apps as one vlayout grid section of five columns. An entry whose type equals
 * TYPE_TITLE becomes a full-width title row with the edit button, and every other entry becomes an
 * app cell. The layout helper is held in a field because both the span lookup and the click
 * handler read its range. They use it to turn a position in the whole combined list into an index
 * into apps.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.AllAppEntity
import unnamed.AppActionListener

/**
 * "My apps" while browsing: a title row (the list's first item, type 11) with the edit button,
 * then the chosen apps five to a row. The page empties the list in edit mode.
 */
class EditAppsAdapter(
    private val context: Context,
    private val apps: List<AllAppEntity.AppsBean>,
    private val onEditClick: View.OnClickListener,
    private val listener: AppActionListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val layoutHelper: GridLayoutHelper = GridLayoutHelper(5).apply {
        setAutoExpand(false)
        setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup gets positions of the whole combined list, so the section's start is
                // subtracted: with the section starting at 12, position 13 is index 1.
                val local = position - range.lower
                // A title row takes all 5 spans, so it fills its own line and the apps start on
                // the next one.
                return if (getItemViewType(local) == AllAppsAdapter.TYPE_TITLE) 5 else 1
            }
        })
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun getItemCount(): Int = apps.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int =
        if (apps[position].type == AllAppsAdapter.TYPE_TITLE) AllAppsAdapter.TYPE_TITLE else AllAppsAdapter.TYPE_APP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AllAppsAdapter.TYPE_TITLE) {
            return AllAppPlainHolder(LayoutInflater.from(context).inflate(R.layout.item_all_app_title, parent, false))
        }
        return AllAppItemHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = apps[position]
        if (holder is AllAppItemHolder) {
            holder.bind(app, 0)
            holder.itemView.setOnClickListener {
                // The position is read at tap time rather than captured at bind, and is made local
                // the same way; a detached holder gives an out-of-range value that the check below
                // drops.
                val pos = holder.adapterPosition - layoutHelper.range.lower
                if (pos in apps.indices) {
                    // The third argument is the first entry's title, i.e. the title row's text
                    // when apps begins with one.
                    listener.onAppClick(pos, apps[pos], apps[0].title)
                }
            }
            return
        }
        // A title row's layout must contain tvTitle and tvEdit, or the non-null assertions throw.
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = app.title
        val edit = holder.itemView.findViewById<View>(R.id.tvEdit)!!
        edit.visibility = View.VISIBLE
        edit.setOnClickListener(onEditClick)
    }
}
