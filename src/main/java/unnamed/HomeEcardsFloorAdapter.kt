/*
 * Shows one home-page floor as a three-column vlayout grid section. The section has an optional
 * full-width title followed by cells parsed from JSON strings. The init block builds items once.
 * View types, span sizes and binding all repeat the same non-empty-title check, so items[0] is the
 * title entry exactly when a title exists. Each cell shows a title, a remark, an image and a "new"
 * tag. Clicking a cell can clear that tag, then tracks the click and pushes the cell's link.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.google.gson.Gson
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeEcardsFloorAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val floorContent: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val spanCount = 3
    private val smallSpacing = context.resources.getDimensionPixelSize(com.fenlarex.R.dimen.dp_9)
    private val largeSpacing = context.resources.getDimensionPixelSize(com.fenlarex.R.dimen.dp_10)
    private val helper = HomeFloorMargins.create(context)
    private val sourceName = "代金券_随心选购"
    /**
     * Holds the title info, when present, followed by HomeFloorItemInfo objects, which is why the
     * element type is Any.
     */
    private val items = ArrayList<Any>()

    class TitleViewHolder(val binding: SectionTitleBinding) : RecyclerView.ViewHolder(binding.root)
    class FloorItemViewHolder(val binding: EcardsItemBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        // This check must match the one in getItemViewType and in the span lookup, or position 0
        // would be bound with the wrong type.
        if (!floorContent.title.isNullOrEmpty()) {
            items.add(floorContent.titleInfo)
        }
        // mapNotNull drops values that Gson parses to null. A malformed string makes fromJson
        // throw during construction.
        val list = floorContent.values.mapNotNull {
            Gson().fromJson(it, HomeFloorItemInfo::class.java)
        }

        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Position 0 is reported as the title type 11 when a title entry was added, and every
        // other position as item type 10.
        if (position == 0 && !floorContent.title.isNullOrEmpty()) {
            return 11
        } else {
            return 10
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(spanCount)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lower bound of the range is this section's first absolute position. Only
                // that cell, when it is the title, spans all 3 columns.
                val index = layoutHelper.getRange().getLower() as Int?
                return if (index != null && position == index && !floorContent.title.isNullOrEmpty()) {
                    spanCount
                } else {
                    1
                }
            }
        })
        // Auto-expand is off, so a short last row keeps single-column cells instead of stretching
        // them across the row.
        layoutHelper.setAutoExpand(false)
        layoutHelper.setVGap(largeSpacing)
        layoutHelper.setHGap(smallSpacing)

        helper.applyStyle(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The title's click callback only records the view-all tracking event under this floor's
        // source name.
        if (11 == viewType) {
            TitleBinder.bind(context, holder.itemView, floorContent.titleInfo) {
                TrackUtils.trackViewAllClick(trackHelper, sourceName)
            }
        } else if (10 == viewType) {
            // This cast holds because type 10 never lands on the title entry. Without a title,
            // every position is an item.
            val data = items[position] as HomeFloorItemInfo
            val hideRemark = data.footRemark.isNullOrEmpty()
            val binding = (holder as FloorItemViewHolder).binding
            binding.title.text = data.title
            binding.fee.text = data.footRemark
            // GONE rather than INVISIBLE, so an empty remark takes no space in the cell.
            binding.fee.visibility = if (hideRemark) View.GONE else View.VISIBLE

            val config = AppImageLoader.placeholderConfig(com.fenlarex.R.drawable.drawable_home_item_default_icon)
            AppImageLoader.loadWithConfigAndListener(binding.image, data.imgUrl, config, null)

            // The tag is looked up by id on the item view. The !! throws if the layout has no such
            // view.
            val tagView = holder.itemView.findViewById<View>(com.fenlarex.R.id.newTag)!!
            // An app id that is missing or not a number becomes -1
            val intAppId = try {
                (data.appId ?: "").toInt()
            } catch (e: Exception) {
                -1
            }
            // The tag shows only for status 1 when ItemStateManager has not marked the app id.
            // Example: status 1 with appId "12" unmarked is visible.
            tagView.visibility = if (data.status?.toInt() == 1 && !ItemStateManager.isMarked(context, intAppId)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.itemView.setOnClickListener {
                // Only status-1 items ask ItemStateManager to hide the icon. Its callback hides
                // the tag and posts a refresh. Tracking and navigation run on every click.
                if (data.status == 1) {
                    ItemStateManager.hideRedIcon(context, intAppId) {
                        tagView.visibility = View.GONE
                        BusManager.post(HomeRefreshEvent())
                    }
                }

                // position here is local to this section's adapter, not the absolute list
                // position.
                TrackUtils.trackFloorAppClick(context, floorContent, data, position, trackHelper, sourceName)
                ConfigMessenger.push(context, data.linkUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 11 inflates the item layout.
        if (viewType == 11) {
            val binding = SectionTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            return TitleViewHolder(binding)
        } else {
            val binding = EcardsItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return FloorItemViewHolder(binding)
        }
    }
}
