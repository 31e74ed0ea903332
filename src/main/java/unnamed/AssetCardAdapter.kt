/*
 * Supplies one item to a vlayout DelegateAdapter that shows a display zone's second title above a
 * grid of its cards. The card size is computed once during construction and reused on every bind.
 * ElectronicCardBinder fills the grid, and its callback hands each reported card to
 * trackItemClick. trackItemClick turns the card into a NavContentClickEvent for the tracker.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.mine.activity.GatLimitActivity
import com.fenlarex.mine.activity.GatPointActivity
import com.fenlarex.util.track.NavContentClickEvent

class AssetCardAdapter(
    val context: Context,
    val displayZone: MultiAssetAreaRsp.TypeDisplayZone,
    var from: Int,
        private val trackerHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)

    }

    /**
     * The two spacing fields below read the same dp_10 resource, so the grid's gap and its top
     * margin always match.
     */
    private val dp10 = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val dp12 = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    private var itemWidth: Int
    private var itemHeight: Int

    /**
     * Kotlin runs initializers in declaration order, so dp12 is already set when this block reads
     * it; moving this block above those fields would read zero.
     */
    init {
        val columnSize = ColumnLayoutHelper.calculateColumnSize(
            context,
            2f,
                dp12 * 2,
                dp12 * 2,
                dp12,
            2.25f
        )
        // The pair's first value is the item width and its second is the item height.
        itemWidth = columnSize.first
        itemHeight = columnSize.second
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder.createViewHolder(parent.context, inflater.inflate(R.layout.layout_home_multti_asset_card_item, parent, false))
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // A single-item helper matches getItemCount, which is always 1.
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports view type 50, so this adapter only ever produces that one type.
        return 50
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws if the inflated layout has no tvTitle.
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = displayZone.cardSecondTitle
        val cards = displayZone.cards
        // The binder gets the precomputed size and spacings; its callback receives a card and
        // forwards it with this position, which is always 0, to tracking.
        ElectronicCardBinder.bindCardGrid(
            cards = cards,
            holder = holder,
            mInflater = inflater,
            itemHeight = itemHeight,
            itemWith = itemWidth,
            mAppsMarginTop = verticalSpacing,
            mGap = horizontalSpacing,
            from = from,
            title = displayZone.title,
        ) {
            trackItemClick(it, position)
        }
    }

    /**
     * Properties come from the card title (used twice), the card's track id, the zone's section
     * name and its second title. When the context is a GatPointActivity or GatLimitActivity, name
     * is replaced by the second element of that activity's properties pair. The cast throws if
     * that element is not a String. For any other context, name keeps its created value.
     */
    private fun trackItemClick(item: MultiAssetAreaRsp.Item, position: Int) {
        val properties = NavContentClickEvent.createProperties(
            item.title,
            item.getTrackId(),
            item.title,
            displayZone.sectionName,
            displayZone.cardSecondTitle
        ).apply {
            val activity = context
            when (activity) {
                is GatPointActivity -> {
                    name = activity.properties.second as String
                }

                is GatLimitActivity -> {

                    name = activity.properties.second as String
                }
            }
        }
        val event = NavContentClickEvent(properties)
        trackerHelper.onTrackEvent(event)
    }

    companion object
}
