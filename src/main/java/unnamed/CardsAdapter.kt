/*
 * Shows a card wallet list in a three-column vlayout grid, where title rows span the full width
 * and card cells take one column each. Each CardsEntity's adapterType picks the row's view type,
 * which in turn picks which binding is inflated and how the row is bound and sized. Card rows show
 * title, balance and an expiring-soon marker. Tapping a card reports a tracking event through
 * trackHelper and then opens the entity's linkUrl through ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.CardsEntity

/**
 * 我的卡包卡片列表
 */
class CardsAdapter(
    private val context: Context,
    private val listCards: ArrayList<CardsEntity>,
    private val trackHelper: TrackEventListener,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * A view type that marks a full-width title row, matched against CardsEntity.adapterType.
         */
        private const val MANE_TITLE: Int = 4004
        private const val CARD: Int = 4005
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    override fun getItemCount(): Int = listCards.size

    /**
     * An adapterType of 0 is treated as a card, so entities that leave the field unset still get a
     * card view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (listCards[position].adapterType == 0) CARD else listCards[position].adapterType

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A grid with three columns, so a title (span 3) fills a row and three cards share one.
        val layoutHelper = GridLayoutHelper(3)
        LayoutStyles.applyHeaderStyle(layoutHelper)
        LayoutStyles.applySpacing(context, layoutHelper)
        LayoutStyles.setPadding(layoutHelper, 0, 0, 0, bottomSpacing)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Titles take the whole row, cards one of three columns
                return if (getItemViewType(position - layoutHelper.range.lower) == MANE_TITLE) 3 else 1
            }
        })
        // Auto-expand is off, so a row with fewer than three cards is not stretched to fill the
        // width.
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = listCards[position]
        // Binding checks the raw adapterType, and any value other than MANE_TITLE, including 0, is
        // bound as a card, which matches the holder chosen in onCreateViewHolder.
        when (entity.adapterType) {
            MANE_TITLE -> {
                val binding = (holder as TitleViewHolder).binding
                // INVISIBLE, not GONE, keeps the space of the unused title parts in the layout.
                binding.tvSecondTitle.visibility = View.INVISIBLE
                binding.llAll.visibility = View.INVISIBLE
                binding.tvTitle.text = entity.title
            }

            else -> {
                val binding = (holder as CardViewHolder).binding
                val layoutParams = binding.root.layoutParams as VirtualLayoutManager.InflateLayoutParams
                // Positions 0 to 3 get no top margin and later positions get dp_10. The else
                // branch resets the margin, because recycled holders keep the last value they were
                // given.
                if (position > 3) {
                    layoutParams.topMargin = topMargin
                } else {
                    layoutParams.topMargin = 0
                }
                binding.tvTitle.text = entity.title
                binding.tvBalance.text = entity.balance
                binding.expiringSoonView.visibility = if (entity.hasExpiringSoon == 1) View.VISIBLE else View.INVISIBLE
                // The listener is set again on each bind, so a recycled view always opens the
                // entity it now shows.
                binding.root.setOnClickListener { v -> onCardClick(this, entity, v) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MANE_TITLE -> {
                val binding = ItemMineTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }

            else -> {
                val binding = ItemMineCardBinding.inflate(inflater, parent, false)
                CardViewHolder(binding)
            }
        }
    }

    private fun onCardClick(adapter: CardsAdapter, entity: CardsEntity, v: View) {
        adapter.trackHelper.onButtonClick("我的卡包_${entity.trackName}")
        ConfigMessenger.push(adapter.context, entity.linkUrl, null, 411)
    }

    class CardViewHolder(val binding: ItemMineCardBinding) : RecyclerView.ViewHolder(binding.root)
    class TitleViewHolder(val binding: ItemMineTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
