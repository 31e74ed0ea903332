/*
 * Renders one home-page floor in a vlayout delegate adapter: an optional title row, then a row
 * showing up to three images, one on the left and two on the right. The items list is filled once
 * at construction. getItemViewType derives the row kind from position and list size, and both view
 * holder creation and binding rely on it. Binding parses each JSON value into an item, loads its
 * image and wires a click that tracks the event and then routes to the item's link.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeLeftOneRightTwoFloorAdapter(
    val mContext: Context,
    val mTrackHelper: TrackEventListener,
    val mInfo: HomeFloorContent,
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    val screenMetrics = HomeFloorMargins.of(mContext)

    val screenWidth = screenMetrics.width
    val screenHeight = screenMetrics.height

    val items = ArrayList<Any>()
    val itemSpacing: Int = mContext.resources.getDimensionPixelSize(R.dimen.dp_10);

    /**
     * The title info is added only when the title is non-empty, so the list holds either one entry
     * (images only) or two (title, then images).
     */
    init {
        if (!mInfo.title.isNullOrEmpty()) {
            items.add(mInfo.titleInfo)
        }
        items.add(mInfo)
    }

    /**
     * Computes the size for two columns with itemSpacing between them and ratio 1; only the second
     * value is used, as the height of the image row.
     */
    val sizeInfo = ColumnLayoutHelper.calculateColumnSizeInt(
        mContext,
        2,
        screenWidth,
        screenHeight,
        hGap = itemSpacing,
        ratio = 1f
    );

    override fun getItemCount(): Int {
        return items.size
    }

    // 30: floor title header, 33: one image on the left and two on the right
    override fun getItemViewType(position: Int): Int {
        // Position 0 is the title only when a title entry was added; with a single entry, position
        // 0 is the image row.
        return if (position == 0 && items.size > 1) {
            30
        } else {
            33
        }
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return LinearLayoutHelper().apply {
            setMarginBottom(mContext.resources.getDimensionPixelSize(R.dimen.dp_12))
            screenMetrics.addLayoutHelper(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            30 -> TitleBinder.bind(mContext, holder.itemView, mInfo.titleInfo) {
                mTrackHelper.trackButtonClick(mInfo.titleInfo.title + "-" + "查看全部")
            }

            33 -> {
                // The row height is reset on every bind from the precomputed size, so recycled
                // views get the same height.
                holder.itemView.layoutParams.height = sizeInfo.second
                val values: List<JsonObject> = mInfo.values
                // A new Gson instance parses each value; values beyond the third are parsed but
                // never shown.
                val content = values.mapNotNull {
                    return@mapNotNull Gson().fromJson(it, HomeFloorItemInfo::class.java)
                }
                content.firstOrNull()?.let {
                    // The view lookups use !!, so the item layout must contain image1, image2 and
                    // image3.
                    bindImage(holder.itemView.findViewById<ImageView>(R.id.image1)!!, it, 1)
                }
                if (content.size > 1) {
                    bindImage(
                        holder.itemView.findViewById<ImageView>(R.id.image2)!!,
                        content[1], 2
                    )
                }

                if (content.size > 2) {
                    bindImage(
                        holder.itemView.findViewById<ImageView>(R.id.image3)!!,
                        content[2], 3
                    )
                }
            }
        }
    }

    private fun bindImage(imageView: ImageView, data: HomeFloorItemInfo, position: Int) {
        AppImageLoader.instance.loadIcon(
            mContext,
            imageView,
            data.imgUrl,
            R.drawable.drawable_home_item_default_icon
        )
        // The 1-based slot number is captured for each image and passed into the click tracking.
        imageView.setOnClickListener { onItemClick(data, position, it) }
    }

    private fun onItemClick(data: HomeFloorItemInfo, position: Int, view: View) {
        val properties = ResourceClickEvent.createProductProp(
            mInfo.title,
            data.getTrackId(),
            data.title,
            position
        )
        properties.imageUrl = data.imgUrl
        properties.linkUrl = data.linkUrl

        val event = ResourceClickEvent(properties)
        // The click event is tracked before the link is pushed for navigation.
        mTrackHelper.track(event)
        ConfigMessenger.push(mContext, data.linkUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 30) {
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_home_default_title_item,
                parent,
                false
            )
        } else {
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_home_view_type_df_customized_left1_right2_item,
                parent,
                false
            )
        }
        val baseHolder = HomeViewHolder.createViewHolder(mContext, view)
        return baseHolder
    }
}
