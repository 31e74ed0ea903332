/*
 * Shows one fixed layout as a single row that needs no data; binding does nothing, so the content
 * is whatever the layout inflates to.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.jalvitro.common.holder.SuperRecyclerHolder

/** A section of one row: the given layout. */
open class SingleViewAdapter(private val context: Context, @LayoutRes private val layoutRes: Int) :
    DelegateAdapter.Adapter<SuperRecyclerHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * Inflated with the adapter's own context rather than the parent's, and not attached; the list
     * adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperRecyclerHolder =
        unnamed.HomeViewHolder.createViewHolder(context, LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: SuperRecyclerHolder, position: Int) {
    }

    override fun getItemCount(): Int = 1
}
