/*
 * Renders one home-page floor in a vlayout DelegateAdapter as an optional title row followed by a
 * single body row with up to three images. The init block builds mList so that a title entry
 * exists only when the floor has a title, and getItemViewType uses the list size to pick the title
 * or body layout. When the body is bound, each entry of mInfo.values is parsed with Gson and the
 * first three results fill image1 to image3. Clicking an image sends a ResourceClickEvent through
 * mTrackHelper and then routes to the item's link.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeLeftTwoRightOneFloorAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val mDimensionHelper: HomeFloorMargins = HomeFloorMargins.from(mContext)
    private val columnWidth: Int = mDimensionHelper.columnWidth
    private val columnHeight: Int = mDimensionHelper.columnHeight
    private val mList = ArrayList<Any>()
    private val boothStyleSpacing: Int = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10)
    /**
     * Computed once at construction for two columns with 10dp spacing and ratio 1.0f; only its
     * second value is used, as the body row height.
     */
    private val mBoothStylePair = ColumnLayoutHelper.calculateColumnSizeInt(
        mContext, 2, columnWidth, columnHeight, boothStyleSpacing, 1.0f
    )

    /**
     * The title goes in first, so when it is present the title is at position 0 and the body at
     * position 1.
     */
    init {
        if (!mInfo.title.isNullOrEmpty()) {
            mList.add(mInfo.titleInfo)
        }
        mList.add(mInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder.createViewHolder(
            mContext, if (viewType == VIEW_TITLE)
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_home_default_title_item, parent, false)
            else
                LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.layout_home_view_type_df_customized_left2_right1_item,
                        parent,
                        false
                    )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A size above 1 happens only when a title was added. With a title, mList is [titleInfo,
        // mInfo], so position 0 is the title and position 1 is the body. Without one, mList is
        // [mInfo] and position 0 is the body.
        return if (position == 0 && mList.size > 1) {
            VIEW_TITLE
        } else {
            34
        }
    }

    /**
     * The top margin is set first, and mDimensionHelper.applyTo runs afterwards on the same
     * helper.
     */
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val helper = LinearLayoutHelper()
        val margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_12)
        helper.setMarginTop(margin)
        mDimensionHelper.applyTo(helper)
        return helper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (VIEW_TITLE == viewType) {
            // The "view all" click reports the floor title with the suffix appended.
            TitleBinder.bind(mContext, holder.itemView, mInfo.titleInfo) {
                mTrackHelper.onButtonClick(mInfo.titleInfo.title + "-查看全部")
            }
        } else if (34 == viewType) {
            // The height is reassigned on every bind, so a recycled view always gets the computed
            // row height.
            holder.itemView.layoutParams.height = mBoothStylePair.second
            val floorItemInfoList = mInfo.values
            // A new Gson parses each entry. Entries that come back null are dropped, so later
            // items move up into earlier image slots.
            val displayInfoList = floorItemInfoList.map {
                Gson().fromJson<HomeFloorItemInfo>(it, HomeFloorItemInfo::class.java)
            }.filterNotNull()
            displayInfoList.getOrNull(0)?.also { displayInfo ->
                bindImage(holder.itemView.findViewById(R.id.image1)!!, displayInfo, 1)
            }
            val size = displayInfoList.size
            if (size > 1) {
                bindImage(holder.itemView.findViewById(R.id.image2)!!, displayInfoList[1], 2)
            }
            if (size > 2) {
                bindImage(holder.itemView.findViewById(R.id.image3)!!, displayInfoList[2], 3)
            }
        }
    }

    /**
     * position is the 1-based slot (1 to 3) that is reported in the click event.
     */
    private fun bindImage(imageView: ImageView, data: HomeFloorItemInfo, position: Int) {
        AppImageLoader.loadIcon(mContext, imageView, data.imgUrl, R.drawable.drawable_home_item_default_icon)
        imageView.setOnClickListener { onItemClick(data, position, it) }
    }

    private fun onItemClick(data: HomeFloorItemInfo, position: Int, view: View) {
        // The event carries the floor title, the item's appId and title, and the slot. Tracking is
        // sent before navigation starts.
        val properties = ResourceClickEvent.createProductProp(
            mInfo.title,
            data.appId, data.title, position
        )
        properties.imageUrl = (data.imgUrl)
        properties.linkUrl = (data.linkUrl)

        val event = ResourceClickEvent(properties)
        mTrackHelper.onTrackEvent(event)
        ConfigMessenger.push(mContext, data.linkUrl)
    }

    companion object {

        private val VIEW_TITLE = 30
    }
}
