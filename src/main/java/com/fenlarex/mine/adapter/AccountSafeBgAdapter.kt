/*
 * Supplies one static background view to a vlayout DelegateAdapter: a single item placed by
 * SingleLayoutHelper, inflated from layout_account_safe_bg and never bound to data.
 */
package com.fenlarex.mine.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.alibaba.android.vlayout.DelegateAdapter

class AccountSafeBgAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountSafeBgViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_account_safe_bg, parent, false)
        )
    }

    /**
     * Left empty because the background has no data-dependent content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // Always exactly one item, matching SingleLayoutHelper.
        return 1
    }

    /**
     * Bare holder that only keeps the inflated view.
     */
    class AccountSafeBgViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
