/*
 * Shows one home page floor as a vlayout delegate section: an optional title row, then a single
 * content row of up to five images. The constructor builds the items list and computes a column
 * size that later sets the content row's height. getItemViewType maps title items to 30 and
 * everything else to 35. onCreateViewHolder and onBindViewHolder switch on those same numbers to
 * pick a layout and a binding. Tapping an image reports a resource click, then opens the item's
 * link.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

class HomeTopTwoBottomThreeFloorAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 要显示的项。
     *
     */
    private val items = ArrayList<Any>()
    private val bannerItems: List<HomeBannerItemInfo>

    private val screenMetrics = HomeFloorMargins.from(mContext)
    private val screenWidth = screenMetrics.width
    private val screenHeight = screenMetrics.height
    /**
     * Column size for three columns; only its second value is read, as the base of the content
     * row's height.
     */
    private val sizePair : Pair<Int,Int>

    init {
        //view_type_df_customized_top2_bottom3
        bannerItems = mInfo.values.mapNotNull {
            Gson().fromJson(it, HomeBannerItemInfo::class.java)
        }
        // A null or empty title leaves the title row out, so items holds one or two entries and
        // the floor sits at index 0 or 1.
        if (!TextUtils.isEmpty(mInfo.title)) {
            items.add(mInfo.titleInfo)
        }
        items.add(mInfo)
        sizePair = ColumnLayoutHelper.calculateColumnSizeInt(mContext,3, screenWidth, screenHeight,0,1f)
    }


    override fun getItemCount(): Int {
        return  items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only HomeTitleInfo gives 30; these numbers must match the checks in onCreateViewHolder
        // and onBindViewHolder.
        return  if (items[position] is HomeTitleInfo) {
            30
        } else  {
            35
        }

    }


    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setMarginBottom(mContext.resources.getDimensionPixelSize(R.dimen.dp_12))
        // screenMetrics applies its own margins to the helper after the bottom margin is set.
        screenMetrics.applyTo(layoutHelper)

        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (30 == viewType) {
            //title view
            TitleBinder.bind(mContext, holder.itemView, mInfo.titleInfo) {
                mTrackHelper.onButtonClick(mInfo.titleInfo.title + "-查看全部")
            }
        } else if (35 == viewType) {
            // The row is two cells tall; a second value of 150 gives a height of 300.
            holder.itemView.layoutParams.height = sizePair.second*2
            //view_type_df_customized_top2_bottom3
            val bannerItems = mInfo.values.mapNotNull {
                Gson().fromJson(it, HomeFloorItemInfo::class.java)
            }

            // Slots image1 to image5 take items 0 to 4 in order, each only if the list reaches it;
            // a sixth or later item is not shown.
            bannerItems.firstOrNull()?.apply {
                val image=holder.itemView.findViewById<ImageView>(R.id.image1)!!
                bindImage(image,this,1)
            }
            if (bannerItems.size > 1) {
                val bannerItemInfo=bannerItems.get(1)
                val image=holder.itemView.findViewById<ImageView>(R.id.image2)!!
                bindImage(image,bannerItemInfo,2)
            }
            if (bannerItems.size > 2) {
                val bannerItemInfo=bannerItems.get(2)
                val image=holder.itemView.findViewById<ImageView>(R.id.image3)!!
                bindImage(image,bannerItemInfo,3)
            }
            if (bannerItems.size > 3) {
                val bannerItemInfo=bannerItems.get(3)
                val image=holder.itemView.findViewById<ImageView>(R.id.image4)!!
                bindImage(image,bannerItemInfo,4)
            }
            if (bannerItems.size > 4) {
                val bannerItemInfo=bannerItems.get(4)
                val image=holder.itemView.findViewById<ImageView>(R.id.image5)!!
                bindImage(image,bannerItemInfo,5)
            }



        }

    }

    /**
     * position is the one-based slot number reported with the click event.
     */
    private fun bindImage(imageView: ImageView, data: HomeFloorItemInfo, position:Int) {
        AppImageLoader.instance.loadIcon(
            context = mContext,
            imageView = imageView,
            imageUrl = data.imgUrl,
            defaultIcon = R.drawable.drawable_home_item_default_icon
        )
        imageView.setOnClickListener {
            // The event carries the floor title, app id, item title and slot, plus the image and
            // link URLs, and is sent before navigation.
            mTrackHelper.onTrackEvent(
                ResourceClickEvent(
                    ResourceClickEvent.createProductProp(mInfo.title,data.appId,data.title,position).apply {
                        imageUrl=data.imgUrl
                        linkUrl=data.linkUrl
                    }
                )
            )
            ConfigMessenger.push(mContext, data.linkUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // Type 30 gets the shared title layout; any other type gets the two-over-three image
        // layout.
        val view: View = if (viewType == 30) {
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_home_default_title_item,
                parent, false
            )
        } else {
            LayoutInflater.from(mContext)
                .inflate(
                    R.layout.layout_home_view_type_df_customized_top2_bottom3_item,
                    parent, false
                )
        }
        return HomeViewHolder.createViewHolder(mContext, view)
    }
}
