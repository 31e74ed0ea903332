/*
 * Shows a floor of app entries in a 4-column vlayout grid. The items list mixes an optional
 * HomeTitleInfo header, HomeFloorItemInfo entries and an optional MoreInfo toggle row, and the
 * view type is chosen from each element's runtime class. When the floor is foldable and has more
 * than 8 entries, only 8 are shown. The rest sit in moreItems and are inserted or removed when the
 * toggle row is clicked, followed by a full refresh. Clicking an entry sends a ResourceClickEvent,
 * then pushes its linkUrl through ConfigMessenger.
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
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeZxAppsFloorAdapter(
    val mContext: Context,
    val mTrackHelper: TrackEventListener,
    val mInfo: HomeFloorContent
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_TITLE = 29
        private const val VIEW_TYPE_ITEM = 28
        private const val VIEW_TYPE_MORE = 42
        private const val SPANE_COUNT = 4
    }

    /**
     * Everything the adapter displays, in order. getItemCount and getItemViewType both read this
     * list, so it changes on every fold or expand.
     */
    val items = mutableListOf<Any>()
    val spanCount = SPANE_COUNT
    val floorItems: MutableList<HomeFloorItemInfo>
    val moreItems: MutableList<HomeFloorItemInfo> = mutableListOf()
    /**
     * Set once in init; later expanding or collapsing doesn't change it.
     */
    var totalCount: Int

    init {
        // Each value is parsed with its own Gson instance, and null results are dropped before
        // anything else is built from the list.
        floorItems =
            mInfo.values.map {
                Gson().fromJson(it, HomeFloorItemInfo::class.java)
            }.filterNotNull().toMutableList()
        items.clear()
        // The header is added only when mInfo.title is non-empty, yet the row shows
        // mInfo.titleInfo.
        if (!mInfo.title.isNullOrEmpty()) {
            items.add(mInfo.titleInfo)
        }
        totalCount = floorItems.size
        // For example, with a header and 11 entries, items holds the header, 8 entries and the
        // More row (10 rows), and moreItems holds the last 3.
        if (mInfo.isFold && totalCount > 8) {
            items.addAll(floorItems.take(8))
            moreItems.addAll(floorItems.subList(8, totalCount))
            // Status 1 means collapsed and 2 means expanded, as read and written in
            // onBindViewHolder.
            items.add(MoreInfo(1))
        } else {
            items.addAll(floorItems)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is HomeTitleInfo) {
            VIEW_TYPE_TITLE
        } else if (item is MoreInfo) {
            VIEW_TYPE_MORE
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(spanCount)
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup receives the global position, so the helper's range start is
                // subtracted to get an index into items. Header and More rows span all 4 columns;
                // entries take 1.
                val type = getItemViewType(position - layoutHelper.getRange().lower)
                return if (type == VIEW_TYPE_TITLE || type == VIEW_TYPE_MORE) {
                    spanCount
                } else {
                    1
                }
            }

        })
        layoutHelper.setAutoExpand(false)
        layoutHelper.setSpacing(mContext.resources.getDimensionPixelSize(R.dimen.dp_8))
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val binding = HomeZxAppsTitleItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return TitleViewHolder(binding = binding)
        } else if (VIEW_TYPE_MORE == viewType) {
            val binding = HomeZxAppsMoreBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return MoreViewHolder(binding = binding)
        } else {
            val binding = HomeZxAppsItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return NormalViewHolder(binding = binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_TITLE -> {
                val binding = (holder as TitleViewHolder).binding
                // Filled from mInfo.titleInfo directly, not from the element stored in items.
                binding.txtTitle.text = mInfo.titleInfo.title
                binding.txtExtra.text = mInfo.titleInfo.subTitle
            }
            VIEW_TYPE_MORE -> {
                val data = items[position] as MoreInfo
                val binding = (holder as MoreViewHolder).binding
                binding.run {
                    if (data.status == 1) {
                        desc.text = mContext.resources.getString(R.string.string_expand)
                        txtArrow.setText(R.string.icon_font_arrow_down)
                        holder.itemView.setOnClickListener {
                            data.status = 2
                            // Hidden entries are inserted at the More row's own index, which
                            // pushes that row after them. In the 11-entry example, the More row
                            // moves from index 9 to 12. The full refresh then rebinds it with
                            // status 2.
                            items.addAll(position, moreItems)
                            notifyDataSetChanged()
                        }
                    } else {
                        desc.text = mContext.resources.getString(R.string.string_pack_up_zx)
                        txtArrow.setText(R.string.icon_font_arrow_up)
                        holder.itemView.setOnClickListener {
                            data.status = 1
                            // Removes every element equal to one in moreItems, leaving the header,
                            // the first 8 entries and the More row.
                            items.removeAll(moreItems)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val data = items[position] as HomeFloorItemInfo
                val binding = (holder as NormalViewHolder).binding
                binding.run {
                    txtTitle.text = data.title
                    // The mask shows only when svcFeeTag is exactly 1.
                    maskIcon.visibility = if (data.svcFeeTag == 1) View.VISIBLE else View.GONE

                    AppImageLoader.loadWithPlaceholderAndListener(
                        icon,
                        data.imgUrl,
                        R.color.color_f7f7f7,
                        null
                    )
                }
                // Captures the bind-time position, which includes the header row when one is
                // present. With a header, the first entry reports position 2.
                holder.itemView.setOnClickListener {
                    onFloorItemClicked(data, position, it)
                }
            }
        }
    }

    /**
     * Tracking is sent before navigating, using the given position plus one.
     */
    fun onFloorItemClicked(data: HomeFloorItemInfo, i: Int, view: View) {
        mTrackHelper.onTrackEvent(ResourceClickEvent(ResourceClickEvent.createAppProp("Acme楼层apps", data.trackId, data.title, i + 1).apply {
            imageUrl = data.imgUrl
            linkUrl = data.linkUrl
        }))
        ConfigMessenger.push(mContext, data.linkUrl)
    }

    class NormalViewHolder(val binding: HomeZxAppsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(val binding: HomeZxAppsMoreBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: HomeZxAppsTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Mutable, so the toggle row can flip between 1 and 2 without being replaced in items.
     */
    class MoreInfo(var status: Int)
}
