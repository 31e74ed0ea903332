/*
 * Adds a fixed "no more history" row to the vlayout chat list, always as exactly one item. Its
 * content comes entirely from the inflated layout, so binding does nothing.
 */
package com.fenlarex.jalvitro.assistant.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper

import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder
import unnamed.ResourceIds
import unnamed.VLayoutRegistry

class ChatHasNoMoreHistoryAdapter(private val mContext: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * View type 118 keeps this row apart from the banner row, which uses 101.
     */
    override fun getItemViewType(position: Int) = 118

    override fun onCreateLayoutHelper(): LayoutHelper {
        val w = SingleLayoutHelper()
        // The helper is registered with VLayoutRegistry the same way as in the banner adapter.
        VLayoutRegistry.getInstance(mContext).register(w)
        return w
    }

    /**
     * The layout is static, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(ResourceIds.layout.layout_ai_chat_item_no_more_history, parent, false)
        return HomeViewHolder.createViewHolder(mContext, v)
    }
}
