/*
 * Shows a single title row in a vlayout list. The row is one item with a fixed view type, laid out
 * by a SingleLayoutHelper styled through LayoutStyles. It shows a title, a subtitle and an
 * optional "all" entry that runs clickListener.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper

/**
 * 标题栏，可选显示“全部”入口
 */
internal class TitleDelegateAdapter(
    val context: Context,
    val title: String,
    val secondTitle: String,
    val clickListener: (() -> Unit)? = null,
    val showEnter: Boolean = false,
    val allText: String? = ""
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Every instance returns the same constant, so RecyclerView can share recycled holders
        // between title rows.
        return 4017
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val oj = SingleLayoutHelper()
        LayoutStyles.applyHeaderStyle(oj)
        LayoutStyles.applySpacing(context, oj)
        return oj
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMineTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).binding.run {
            tvTitle.text = title
            tvSecondTitle.text = secondTitle
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the entry
            // shows. The listener is still attached, but an invisible view receives no taps.
            llAll.visibility = if (showEnter) View.VISIBLE else View.INVISIBLE
            tvAll.text = allText
            llAll.setOnClickListener {
                // A null clickListener makes a tap do nothing.
                clickListener?.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
