package com.fenlarex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.home.entities.AllAppEntity
import unnamed.AppActionListener

/**
 * The "my apps" grid of edit mode: the chosen apps, each with a remove mark, and, while fewer than
 * maxCount are chosen, one empty slot after them.
 */
class MyAppGridAdapter(
    private val apps: List<AllAppEntity.AppsBean>,
    private val listener: AppActionListener,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = apps.size + if (apps.size < maxCount) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < apps.size) TYPE_APP else TYPE_EMPTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_APP) {
            return AllAppItemHolder.create(parent)
        }
        return AllAppPlainHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_all_app_empty_slot, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AllAppItemHolder) return
        val app = apps[position]
        holder.bind(app, 2)
        holder.ivMark.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < apps.size) {
                listener.onAppDelete(pos, apps[pos])
            }
        }
    }

    companion object {
        /** Only cells of this type can be dragged or dropped onto. */
        const val TYPE_APP = 0
        const val TYPE_EMPTY = 1
    }
}
