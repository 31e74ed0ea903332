/*
 * Lays out exchange-area entries in a two-column vlayout grid. Card entries (type 0) take one
 * column, while titles (type 1) and spacers take the full width. View types come straight from
 * each entry's adapterType. onBindViewHolder fills cards through ElectronicCardBinder, sets title
 * text, or resizes spacers. A card click sends a ResourceClickEvent through trackerHelper and then
 * opens the card's link with LinkRouter.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.home.entities.ExchangeTitleParams
import com.fenlarex.home.entities.rsp.BaseExchangeAreaRsp
import java.util.ArrayList

class ExchangeCardAdapter(
    private val context: Context,
    private val cards: ArrayList<BaseExchangeAreaRsp.Value>,
    private val exchangeTitleParams: ExchangeTitleParams,
    private val itemHeight: Int,
    private val trackerHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val layoutHelper = GridLayoutHelper(2)
    private val defaultSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    /**
     * Height for every spacer after the first; starts at defaultSpacing and is changed by
     * setSpacing.
     */
    private var spacing = defaultSpacing

    override fun getItemViewType(position: Int): Int = cards[position].adapterType
    override fun getItemCount(): Int = cards.size

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The span lookup receives global positions from the parent DelegateAdapter, and
                // subtracting the start of this helper's range gives the index into cards. For
                // example, if this block starts at global position 5, position 7 maps to cards[2].
                val offset = layoutHelper.range.lower as Int
                val realPosition = position - offset
                val viewType = getItemViewType(realPosition)
                return if (viewType == 0) 1 else 2
            }
        })
        layoutHelper.setAutoExpand(false)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_20)
        layoutHelper.setPadding(padding, 0, padding, 0)
        layoutHelper.setVGap(context.resources.getDimensionPixelSize(R.dimen.dp_18))
        layoutHelper.setHGap(context.resources.getDimensionPixelSize(R.dimen.dp_10))
        return layoutHelper
    }

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun trackAndOpen(card: BaseExchangeAreaRsp.Value, view: View, position: Int) {
        val name = "卡券兑换区"
        val appProperties = ResourceClickEvent.createAppProp(name, card.getTrackId(), card.title, position + 1)
        appProperties.apply {
            imageUrl = card.image
            linkUrl = card.linkUrl
        }
        val event = ResourceClickEvent(appProperties)
        trackerHelper.onTrackEvent(event)
        LinkRouter.openLink(context, card.linkUrl, card.appUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ElectronicCardVoucherBinding.inflate(inflater, parent, false)
                val params = binding.container.layoutParams
                params.height = itemHeight
                binding.container.layoutParams = params
                CardViewHolder(binding.root)
            }
            1 -> {
                // Changes the shared exchangeTitleParams object itself, so its left margin stays 0
                // for every later use.
                exchangeTitleParams.layoutParams.leftMargin = 0
                val titleView = ExchangeViewFactory.createTitleView(context, exchangeTitleParams)
                TitleViewHolder(titleView)
            }
            else -> {
                val spaceView = View(context)
                // Placeholder height of 20 px; the real spacer height is set in onBindViewHolder.
                spaceView.layoutParams = LinearLayout.LayoutParams(0, 20)
                SpacerViewHolder(spaceView)
            }
        }
    }

    fun isSpacer(position: Int): Boolean {
        return getItemViewType(position) == 3
    }

    /**
     * Does not notify the adapter; the new height takes effect when spacers are next bound.
     */
    fun setSpacing(height: Int) {
        this.spacing = height
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isSpacer(position)) {
            val layoutParams = holder.itemView.layoutParams
            // The spacer at index 0 always gets defaultSpacing (dp_10) and every other spacer uses
            // spacing. For example, after setSpacing(40) a spacer at index 4 is 40 px high.
            layoutParams.height = if (position == 0) defaultSpacing else spacing
            holder.itemView.layoutParams = layoutParams
            return
        }
        val card = cards[position]
        if (card.adapterType == 1) {
            val titleView = (holder as TitleViewHolder).itemView
            titleView as TextView
            titleView.text = card.title
        } else if (card.adapterType == 0) {
            val itemView = (holder as CardViewHolder).itemView
            // position is the index in cards, with titles and spacers counted, and trackAndOpen
            // reports it one-based.
            ElectronicCardBinder.bindCard(itemView, card) {
                trackAndOpen(card, itemView, position)
            }
        }
    }
}
