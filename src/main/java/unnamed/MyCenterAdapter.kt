/*
 * Shows the my-center aggregation entries as a four-column grid of icon-and-name cells. Binding
 * loads each icon and title. A click reports the title to the tracker and pushes the entry's link
 * through ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.MyCenterEntity

class MyCenterAdapter(
    val context: Context,
    val trackHelper: TrackEventListener,
    val aggregations: ArrayList<MyCenterEntity.Aggregation>,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Wraps the generated view binding so binding can reach views directly; every holder this
     * adapter creates is one.
     */
    class BindingHolder(val binding: ItemMineAggregationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemMineAggregationBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BindingHolder.
        val binding = (holder as BindingHolder).binding
        val aggregation = aggregations[position]
        AppImageLoader.loadDefault(binding.ivIcon, aggregation.icon)
        binding.tvName.text = aggregation.title
        binding.root.setOnClickListener { onAggregationClick(aggregation, this, it) }
    }

    override fun getItemCount(): Int {
        return this.aggregations.size
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // Four columns, with header style and spacing taken from LayoutStyles before auto expand
        // is turned off.
        val layoutHelper = GridLayoutHelper(4).apply {
            LayoutStyles.applyHeaderStyle(this)
            LayoutStyles.applySpacing(context, this)
            setAutoExpand(false)
        }
        return layoutHelper
    }

    companion object {
        private fun onAggregationClick(
            aggregation: MyCenterEntity.Aggregation,
            adapter: MyCenterAdapter,
            view: View,
        ) {
            // A null title skips tracking, but the link is still pushed.
            aggregation.title?.let {
                adapter.trackHelper.onButtonClick(it)
            }
            ConfigMessenger.push(adapter.context, aggregation.linkUrl)
        }
    }
}
