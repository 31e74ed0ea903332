/*
 * Adds a thin spacer as the last item of the chat list. The view is built in code, full width and
 * dp_1 tall, and has no content to bind.
 */
package com.fenlarex.jalvitro.assistant.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder
import unnamed.ResourceIds

/**
 * 对话底部占位。
 * */
class ChatLastFloorAdapter(private val context: Context) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val v = View(context)
        // MATCH_PARENT width and a dp_1 height, so the spacer reserves only about one
        // density-independent pixel.
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_1))
        return HomeViewHolder.createViewHolder(context, v)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Unlike the other chat adapters, this helper is not registered with VLayoutRegistry.
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

}
