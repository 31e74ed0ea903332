/*
 * Shows a static account-switch title as a single row with view type 1000, placed in its own
 * vlayout section with an 8dp top margin.
 */
package com.fenlarex.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.HomeViewHolder
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class SwitchAccountTitleAdapter(private val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1
    override fun getItemViewType(position: Int): Int = 1000

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The margin is set on the SingleLayoutHelper, so vlayout applies it around the whole
        // section rather than inside the row's layout.
        return SingleLayoutHelper().also { helper ->
            // 顶部留出 8dp 间距
            helper.marginTop = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 静态标题，无数据绑定
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops any layout params on the root of
        // item_switch_account_title. The view is then wrapped by HomeViewHolder.createViewHolder.
        return HomeViewHolder.createViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_switch_account_title, null))
    }
}
