/*
 * Feeds a vlayout DelegateAdapter with one grid section. Positions below apps.size map to apps
 * entries, the next one is the card when hasCard is true, and the last is always the footer.
 * layoutHelper's span lookup and both click listeners turn global positions into local ones by
 * subtracting range.lower. Clicks and long clicks go to AppActionListener according to each app's
 * edit flag and myAppIds.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.AllAppEntity
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.AppActionListener

/**
 * Every caption's apps, five to a row: a caption's title row (type 11) before its apps (type 12),
 * then the electronic card when there is one, then a footer whose height lets the last caption
 * scroll up to the top. In edit mode each app carries an add mark, or a remove mark when it is
 * among myAppIds.
 */
class AllAppsAdapter(
    private val context: Context,
    private val apps: List<AllAppEntity.AppsBean>,
    private val myAppIds: List<Int>,
    private val electronicCard: AllAppEntity.ElectronicCard?,
    private val listener: AppActionListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var footViewHeight = 0

    /** The helper laying this adapter out; its range starts at the first app row. */
    val layoutHelper: GridLayoutHelper = GridLayoutHelper(5).apply {
        setAutoExpand(false)
        setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup receives global positions, so with range.lower 3, global 8 is local
                // 5. An app takes one of the five columns; titles, the card and the footer each
                // take a full row.
                val local = position - range.lower
                return if (getItemViewType(local) == TYPE_APP) 1 else 5
            }
        })
    }

    /**
     * A card whose imageUrl is null or empty gets no row at all.
     */
    private fun hasCard(): Boolean = !electronicCard?.imageUrl.isNullOrEmpty()

    fun setFootViewHeight(height: Int) {
        footViewHeight = height
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    /**
     * With 10 apps and a card there are 12 items: the card at 10 and the footer at 11. Without the
     * card the footer is at 10.
     */
    override fun getItemCount(): Int = apps.size + (if (hasCard()) 1 else 0) + 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = when {
        // An entry counts as a title only by its type field; any other value renders as an app.
        position < apps.size -> if (apps[position].type == TYPE_TITLE) TYPE_TITLE else TYPE_APP
        position == apps.size && hasCard() -> TYPE_CARD
        else -> TYPE_FOOT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_APP -> AllAppItemHolder.create(parent)
            TYPE_TITLE -> AllAppPlainHolder(inflater.inflate(R.layout.item_all_app_title, parent, false))
            TYPE_CARD -> AllAppPlainHolder(inflater.inflate(R.layout.item_all_app_card, parent, false))
            else -> AllAppPlainHolder(View(context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_APP -> bindApp(holder as AllAppItemHolder, position)
            TYPE_TITLE -> {
                holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = apps[position].title
                holder.itemView.findViewById<View>(R.id.tvEdit)!!.visibility = View.GONE
            }
            TYPE_CARD -> {
                val card = electronicCard ?: return
                val image = holder.itemView.findViewById<ImageView>(R.id.ivCard)!!
                AppImageLoader.loadDefault(image, card.imageUrl)
                image.setOnClickListener { ConfigMessenger.push(context, card.linkUrl) }
            }
            else -> {
                // A newly created footer View has no layout params, so MATCH_PARENT width is set
                // once and later binds update only the height. footViewHeight is read at bind
                // time. It is 0 until setFootViewHeight is called, and a new value shows only
                // after a rebind.
                val lp = holder.itemView.layoutParams
                    ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footViewHeight)
                lp.height = footViewHeight
                holder.itemView.layoutParams = lp
            }
        }
    }

    private fun bindApp(holder: AllAppItemHolder, position: Int) {
        val app = apps[position]
        val chosen = myAppIds.contains(app.id)
        // The mark is 0 outside edit mode, 2 when the app is already in myAppIds, and 1 otherwise.
        holder.bind(app, if (!app.isEdit) 0 else if (chosen) 2 else 1)
        holder.itemView.setOnClickListener {
            // The position is recomputed at click time because the bound position can be stale
            // after changes. NO_POSITION or a non-app row falls outside 0 until apps.size and is
            // ignored.
            val pos = holder.adapterPosition - layoutHelper.range.lower
            if (pos < 0 || pos >= apps.size) return@setOnClickListener
            val item = apps[pos]
            if (!item.isEdit) {
                listener.onAppClick(pos, item, item.seg ?: "")
            } else if (myAppIds.contains(item.id)) {
                listener.onRemoveClick(pos, item)
            } else {
                listener.onAppAdd(pos, item)
            }
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.adapterPosition - layoutHelper.range.lower
            // A long press starts edit mode only for an app not already in it. Returning false
            // leaves the event unconsumed.
            if (pos < 0 || pos >= apps.size || apps[pos].isEdit) return@setOnLongClickListener false
            listener.onEnterEditMode(pos, apps[pos])
            true
        }
    }

    companion object {
        const val TYPE_TITLE = 11
        const val TYPE_APP = 12
        const val TYPE_CARD = 13
        const val TYPE_FOOT = 14
    }
}
