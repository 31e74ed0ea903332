package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.MyCenterEntity

/**
 * "My incentives" (我的激励) section of the mine page: the title row (adapterType 4015, built by the
 * presenter from the group's title and link) and then the incentives two per row (4016). A click
 * on the title row's "all" or on an incentive opens its link.
 */
class EncouragesAdapter(
    val context: Context,
    val trackHelper: TrackEventListener,
    val encourages: ArrayList<MyCenterEntity.Encourages.Encourage>,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    class TitleViewHolder(val binding: ItemMineTitleBinding) : RecyclerView.ViewHolder(binding.root)

    class EncourageViewHolder(val binding: ItemMineEncourageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = encourages.size

    override fun getItemViewType(position: Int): Int = encourages[position].adapterType

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = GridLayoutHelper(COLUMNS)
        LayoutStyles.applyHeaderStyle(layoutHelper)
        LayoutStyles.applySpacing(context, layoutHelper)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            // Positions are global to the layout manager; the title row fills a whole row.
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position - layoutHelper.range.lower) == TYPE_TITLE) COLUMNS else 1
        })
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_TITLE) {
            TitleViewHolder(ItemMineTitleBinding.inflate(inflater, parent, false))
        } else {
            EncourageViewHolder(ItemMineEncourageBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val encourage = encourages[position]
        if (holder is TitleViewHolder) {
            holder.binding.tvTitle.text = encourage.title
            holder.binding.tvSecondTitle.visibility = View.INVISIBLE
            // The "all" entry shows only when the group has a link.
            holder.binding.llAll.visibility = if (encourage.linkUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.binding.llAll.setOnClickListener { onEncourageClick(encourage) }
        } else if (holder is EncourageViewHolder) {
            holder.binding.tvTitle.text = encourage.title
            holder.binding.tvSubtitle.text = encourage.subtitle
            holder.binding.root.setOnClickListener { onEncourageClick(encourage) }
        }
    }

    private fun onEncourageClick(encourage: MyCenterEntity.Encourages.Encourage) {
        trackHelper.onButtonClick("我的激励_${encourage.title.orEmpty()}")
        ConfigMessenger.push(context, encourage.linkUrl)
    }

    companion object {
        private const val COLUMNS = 2
        private const val TYPE_TITLE = 4015
    }
}
