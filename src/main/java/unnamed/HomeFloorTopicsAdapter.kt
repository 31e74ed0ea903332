/*
 * Shows a home-page floor as a grid of topic tiles, each with a title and an image, parsed lazily
 * from the floor content with Gson. The layout helper sets the column count from the number of
 * parsed items, and binding attaches a click handler to each tile. On a click, the tile's app id
 * picks a tracking label and may rewrite the route or handle the click in place. Some clicks
 * switch a main tab or post a bus event and return early. Every other click is tracked and then
 * routed through ConfigMessenger.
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

import com.jalvitro.config.ConfigUtils
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.home.activity.MainActivity
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeFloorTopicsAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: HomeFloorContent,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val contextWrapper = HomeFloorMargins.get(context)

    private val spacing4 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_4) }
    private val spacing12 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }
    private val spacing8 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_8) }
    /**
     * Each element gets its own Gson instance, and mapNotNull drops any element that Gson parses
     * to null, so the item count can be lower than the number of raw values.
     */
    private val items by lazy {
        info.values.mapNotNull { jsonObject ->
            Gson().fromJson(jsonObject, HomeFloorItemInfo::class.java)
        }
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // Reading itemCount forces the lazy parse. Exactly four items get four columns so they
        // fill a single row; any other count uses five, so seven items become a row of five and a
        // row of two.
        val rowSize: Int = if (itemCount == 4) 4 else 5
        val gridLayoutBuilder = GridLayoutHelper(rowSize)
        gridLayoutBuilder.setAutoExpand(false)
        gridLayoutBuilder.setVGap(0)
        // The arguments are left, top, right and bottom, so the sides get 12dp, the top 8dp and
        // the bottom 4dp.
        gridLayoutBuilder.setMargin(spacing12, spacing8, spacing12, spacing4)
        return gridLayoutBuilder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder.createViewHolder(
            context, LayoutInflater.from(context)
                .inflate(R.layout.layout_home_default_topics_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position always falls below items.size, because getItemCount reports that same list.
        val data = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = data.title
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.ivImage)!!
        AppImageLoader.loadWithErrorIcon(ivImage.context, ivImage, data.imgUrl)

        // The listener captures the item bound at this moment, and rebinding the holder replaces
        // it.
        holder.itemView.setOnClickListener { view -> onItemClick(data, view) }
    }

    private fun onItemClick(data: HomeFloorItemInfo, view: View) {
        // A null app id becomes "", which matches no branch, so the click is tracked under the
        // item title and routed to linkUrl unchanged.
        val appId = data.appId ?: ""
        var pathId = data.title ?: ""
        var url = data.linkUrl

        when (appId) {
            "1" -> {
                // The tracking label is replaced with a fixed one per app id, whatever the item
                // title says.
                pathId = "购物"
                url?.let { url ->
                    if (url.contains("tab=true")) {
                        trackHelper.onButtonClick(pathId)
                        MainActivity.sendSetTab(context, "mall")
                        return
                    }
                }
            }

            "2" -> {
                pathId = "美食"
                // App id "2" always ignores linkUrl and routes to a fixed food route.
                url = "main.home.to_food"
            }

            "3" -> {
                // The travel route replaces linkUrl only when config enables "/travel/index" for
                // the current user's enterprise; otherwise the item's own link is pushed.
                val enterpriseId = ProfileManager.getInstance().getEnterpriseId(context)
                val isDailyTravelEnable = ConfigUtils.getInstance()
                    .isEnableWithKeyAndEnterpriseId("/travel/index", enterpriseId)

                pathId = "出行"
                if (isDailyTravelEnable) {
                    url = "main.home.to_travel_support_cash"
                }
            }

            "4" -> {
                pathId = "健康"

                url?.let { url ->
                    if (url.contains("tab=true")) {
                        trackHelper.onButtonClick(pathId)
                        // The health tab is changed through the bus with the raw url, not through
                        // routing.
                        BusManager.post(HealthCategoryEvent(url))
                        return
                    }
                }


            }

            "5" -> {
                pathId = "激励"
                url?.let { url ->
                    if (url.contains("tab=true")) {
                        trackHelper.onButtonClick(pathId)
                        // The incentive tab is handled the same way as health, through its own
                        // event type.
                        BusManager.post(IncentiveCategoryEvent(url))
                        return
                    }
                }
            }
        }

        // Branches that do not return reach this point, and url may still be null if linkUrl was
        // null and no branch replaced it.
        trackHelper.onButtonClick(pathId)
        ConfigMessenger.push(context, url)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // All tiles share one view type, so onCreateViewHolder always inflates the same item
        // layout.
        return 44
    }

}
