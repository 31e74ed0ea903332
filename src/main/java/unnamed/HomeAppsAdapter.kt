/*
 * Shows a five-column grid of app tiles for one home-page floor. Each JSON string in the floor's
 * values is parsed into a HomeAppInfo once, at construction. Binding treats a tile with id -1 as
 * the 'more' tile, whose red dot compares its ts with the last-read timestamp. Other tiles are app
 * tiles, whose red dot and fee label depend on status, svcFeeTag and a per-id mark in
 * ItemStateManager. A click clears the dot, stores the read state, sends a ResourceClickEvent to
 * the TrackEventListener and routes to the tile's linkUrl through ConfigMessenger. updateItems
 * replaces the app tiles but keeps the 'more' tiles at the end.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.home.entities.AppItemInfo
import com.fenlarex.homepage.entites.HomeAppInfo
import com.fenlarex.homepage.entites.HomeFloorContent

open class HomeAppsAdapter(private val mContext: Context, private val mTrackHelper: TrackEventListener, private val mInfo: HomeFloorContent) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val dp8Size by lazy { mContext.resources.getDimensionPixelSize(R.dimen.dp_8) }
    private val dp4Size by lazy { mContext.resources.getDimensionPixelSize(R.dimen.dp_4) }

    /**
     * Values that Gson parses to null are skipped and source order is kept. The list stays mutable
     * because updateItems rewrites it in place.
     */
    private val items = run {
        val appInfos = mutableListOf<HomeAppInfo>()
        for (value in mInfo.values) {
            Gson().fromJson(value, HomeAppInfo::class.java)?.let {
                appInfos.add(it)
            }
        }

        appInfos
    }
    /**
     * In-memory copy of the stored read timestamp. onMoreClick updates it, so later binds hide the
     * dot without reading storage again.
     */
    private var lastReadTs = ItemStateManager.readTimestamp(mContext)


    override fun getItemCount(): Int = items.size

    /**
     * All tiles share one view type, so every holder is inflated from the same item layout.
     */
    override fun getItemViewType(position: Int): Int = 24


    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // Five columns with 12dp side margins, 4dp horizontal gaps and 8dp vertical gaps.
        val layoutHelper = GridLayoutHelper(5).apply {
            setAutoExpand(false)
            setMarginLeft(mContext.resources.getDimensionPixelSize(R.dimen.dp_12))
            setMarginRight(mContext.resources.getDimensionPixelSize(R.dimen.dp_12))
            setHGap(dp4Size)
            setVGap(dp8Size)
        }
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!

        val itemInfo = items[position]

        AppImageLoader.loadIcon(mContext, imageView, itemInfo.image, R.drawable.icon_home_apps_item_default)
        holder.itemView.findViewById<TextView>(com.sdk.cp.R.id.text)!!.text = itemInfo.title

        val appId = itemInfo.id
        val redIcon = holder.itemView.findViewById<View>(R.id.redIcon)!!
        val tvFee = holder.itemView.findViewById<View>(R.id.tvFee)!!

        // Example: a 'more' tile with ts 200 and lastReadTs 150 shows the dot. After it is
        // clicked, lastReadTs becomes 200 and the dot stays hidden.
        if (appId == -1) {
            //更多的状态
            val ts = itemInfo.ts
            redIcon.visibility = if (ts <= lastReadTs) View.GONE else View.VISIBLE
            tvFee.visibility = View.GONE
            // The listener is set again on every bind because holders are recycled. It captures
            // the position that was current at bind time.
            holder.itemView.setOnClickListener {
                onMoreClick(redIcon, ts, position, itemInfo)
            }
        } else {
            //正常的App格子
            redIcon.visibility = if (itemInfo.status == 1 && !ItemStateManager.isMarked(mContext, itemInfo.id) && itemInfo.svcFeeTag != 1) View.VISIBLE else View.GONE
            tvFee.visibility = if (itemInfo.svcFeeTag != 1) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                onAppClick(itemInfo, position, redIcon)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeViewHolder.createViewHolder(
            mContext,
            LayoutInflater.from(mContext).inflate(R.layout.layout_home_apps_item, parent, false)
        )
    }

    private fun onMoreClick(
        redIcon: View,
        ts: Long,
        position: Int,
        itemInfo: HomeAppInfo
    ) {
        // The dot is hidden at once, the cached timestamp is updated, and then the timestamp is
        // stored.
        redIcon.visibility = View.GONE
        lastReadTs = ts
        ItemStateManager.markRead(mContext, ts)

        // position + 1 gives the tile's one-based slot for tracking.
        val eventProps = ResourceClickEvent.createBtnProp(
            "百宝箱",
            "更多",
            position + 1
        )
        eventProps.imageUrl = itemInfo.image
        eventProps.linkUrl = itemInfo.linkUrl
        val event = ResourceClickEvent(eventProps)
        mTrackHelper.onTrackEvent(event)
        ConfigMessenger.push(mContext, itemInfo.linkUrl)
    }

    private fun onAppClick(
        itemInfo: HomeAppInfo,
        position: Int,
        redIcon: View
    ) {
        // Only status-1 tiles clear their mark. Once ItemStateManager invokes the callback, the
        // dot is hidden and a HomeRefreshEvent is posted.
        if (itemInfo.status == 1) {
            ItemStateManager.hideRedIcon(mContext, itemInfo.id) {
                redIcon.visibility = View.GONE
                BusManager.post(HomeRefreshEvent())
            }
        }
        val eventProps = ResourceClickEvent.createAppProp(
            "百宝箱",
            itemInfo.getTrackId(),
            itemInfo.title,
            position + 1
        )
        eventProps.imageUrl = itemInfo.image
        eventProps.linkUrl = itemInfo.linkUrl
        val event = ResourceClickEvent(eventProps)
        mTrackHelper.onTrackEvent(event)
        ConfigMessenger.push(mContext, itemInfo.linkUrl)
    }

    /**
     * A null list leaves the current tiles untouched. Each AppItemInfo maps to a HomeAppInfo, with
     * appUrl becoming linkUrl; ts is not copied.
     */
    fun updateItems(infoList: List<AppItemInfo>?) {
        if (infoList == null) return
        val newAppInfo = infoList.map {
            HomeAppInfo().apply {
                title = it.title
                status = it.status
                id = it.id
                linkUrl = it.appUrl
                image = it.image
                svcFeeTag = it.svcFeeTag
            }
        }
        // The existing 'more' tiles are saved before clearing and appended after the new tiles.
        // Example: [A, B, More] updated with [C] becomes [C, More].
        val unused = items.filter {
            it.id == -1
        }
        items.clear()
        items.addAll(newAppInfo)
        items.addAll(unused)
        // A full-list notification is used because both the size and the order may change.
        notifyDataSetChanged()
    }
}
