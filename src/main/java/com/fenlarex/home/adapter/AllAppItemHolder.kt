package com.fenlarex.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.home.entities.AllAppEntity
import com.fenlarex.jalvitro.AppImageLoader
import unnamed.AppLauncher

/**
 * One app cell of the all-apps page: icon, name, the red dot of a new app and the add/remove mark of edit mode.
 */
class AllAppItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)!!
    val tvName: TextView = itemView.findViewById(R.id.tvName)!!
    val vRedDot: View = itemView.findViewById(R.id.vRedDot)!!
    val ivMark: ImageView = itemView.findViewById(R.id.ivMark)!!

    /** mark: 0 none, 1 add, 2 remove. */
    fun bind(app: AllAppEntity.AppsBean, mark: Int) {
        tvName.text = app.title
        AppImageLoader.loadDefault(ivIcon, app.image)
        vRedDot.visibility = if (mark == 0 && app.status == AllAppEntity.AppsBean.STATUS_NEW &&
            !AppLauncher.isRedMaskCleared(itemView.context, app.id)) View.VISIBLE else View.GONE
        when (mark) {
            1 -> {
                ivMark.visibility = View.VISIBLE
                ivMark.setImageResource(R.drawable.all_app_mark_add)
            }
            2 -> {
                ivMark.visibility = View.VISIBLE
                ivMark.setImageResource(R.drawable.all_app_mark_remove)
            }
            else -> ivMark.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup): AllAppItemHolder =
            AllAppItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_all_app_app, parent, false))
    }
}

/** A view holder that only shows its view. */
class AllAppPlainHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
