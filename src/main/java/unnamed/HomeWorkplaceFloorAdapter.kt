/*
 * Builds one four-column vlayout grid section from a single HomeFloorContent. The constructor puts
 * the optional title, commendation list, hot activity and parsed floor items into items, in that
 * order, and works out the sizes for the activity card and the floor cells ahead of time.
 * getItemViewType maps each item's class to a view type. That type drives the span lookup, the
 * inflated layout and the binding branch. Clicks on the commendation, activity and floor views
 * report a ResourceClickEvent through trackHelper and then push the item's link with
 * ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.StringUtils
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.HomeTitleInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo
import com.fenlarex.homepage.entites.floors.def.market.Act
import com.fenlarex.homepage.entites.floors.def.workplace.Commend
import com.fenlarex.homepage.entites.floors.def.workplace.CommendList

/**
 * 默认主页的楼层Adapter
 */
class HomeWorkplaceFloorAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Module name reported with every tracked click from this section, including the title's
     * view-all click.
     */
    private val moduleName = "组织活力"
    /**
     * Rows of mixed types in display order. The element's class alone decides its view type and
     * binding, so any element that is not a title, a commend list or an act is treated as a floor
     * item.
     */
    private val items = mutableListOf<Any>()
    /**
     * Lazy, so resources are read on first use. The init block reads mediumSpacing in any case,
     * and reads the other spacings when an act or floor items exist, so in practice they resolve
     * during construction.
     */
    private val smallSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_8)
    }

    private val mediumSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    private val largeSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_60)
    }

    /**
     * Stays 0 unless a hot activity exists, and only the Act binding reads it.
     */
    private var actItemHeight = 0

    /**
     * Set only when at least one floor item parsed. It is read only when binding a
     * HomeFloorItemInfo, and such items reach items only in that same case, so it is never read
     * before it is set.
     */
    private lateinit var mItemSizePair: Pair<Int, Int>

    /**
     * Updates the avatar and like-count badge of the commend card for one Commend. It runs for the
     * first entry at bind time and again each time the flipper's in-animation ends. With an image
     * URL, the avatar loads and the name badge hides; otherwise the badge shows
     * StringUtils.subString of the name. A null count is taken as 1, so count 3 shows the number
     * badge and a count of null or 1 hides it.
     */
    fun bindCommend(itemView: View, commend: Commend) {
        val headerImgUrl = commend.imgUrl
        val name = commend.name
        val count = commend.count ?: 1
        val rlName = itemView.findViewById<View>(R.id.rlName)!!
        val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
        val tvNameAvatar = itemView.findViewById<TextView>(R.id.tvNameAvatar)!!
        val rlNumber = itemView.findViewById<View>(R.id.rlNumber)!!
        val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)!!
        if (!headerImgUrl.isNullOrEmpty()) {
            rlName.visibility = View.GONE
            AppImageLoader.loadDefault(ivAvatar, headerImgUrl)
        } else {
            rlName.visibility = View.VISIBLE
            tvNameAvatar.text = StringUtils.subString(name, 2)
        }
        if (count > 1) {
            rlNumber.visibility = View.VISIBLE
            tvNumber.text = itemView.context.getString(R.string.string_get_prise_nums, count.toString())
        } else {
            rlNumber.visibility = View.GONE
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block has to stay below items and the
     * spacing delegates. If it moved above them, it would touch fields that are not yet
     * initialized.
     */
    init {
        // A null or empty title adds no title row.
        if ((mInfo.title?.length ?: 0) > 0) {
            items.add(mInfo.titleInfo as Any)
        }
        if (mInfo.commendList != null) {
            items.add(mInfo.commendList as Any)
        }
        mInfo.hotAct?.let {
            items.add(it)
            // Computed once here, so each bind of the act card only assigns a stored height.
            actItemHeight = ColumnLayoutHelper.calculateHeight(context,
                mediumSpacing * 2,
                mediumSpacing * 2,
                327,
                60,
                largeSpacing
            )
        }
        (mInfo.values?.map {
            // Each raw value is converted to HomeFloorItemInfo and null results are dropped. A
            // null values list yields no floor items.
            GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java)
        }?.toMutableList()?.filterNotNull() ?: arrayListOf()).let {
            if (it.isNotEmpty()){
                // Four columns, matching the span count of GridLayoutHelper(4) so one item takes
                // one span.
                mItemSizePair = ColumnLayoutHelper.calculateColumnSizeInt(context,
                    4,
                    mediumSpacing * 2,
                    mediumSpacing * 2,
                    smallSpacing,
                    1.266666667f
                )
            }
            items.addAll(it)
        }
    }

    // 51: title, 55: commend list, 52: act, 54: floor item
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeTitleInfo -> 51
            is CommendList -> 55
            is Act -> 52
            else -> 54
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Four spans per row. The span lookup below gives each floor item one span and every other
        // row all four.
        val builder = GridLayoutHelper(4)
        // Gives the section's layout view a card background and loads a fixed image into its
        // ivCardBg.
        builder.setLayoutViewBindListener { view, _ ->
            view.setBackgroundResource(R.drawable.bg_work_mental_health)
            val ivCardBg = view.findViewById<ImageView>(R.id.ivCardBg)!!
            GlideApp.with(context).load(R.mipmap.img_home_card_orginization_floor).into(ivCardBg)
        }
        builder.setLayoutViewUnBindListener(LayoutBackgroundClearer())
        builder.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup receives positions in the whole RecyclerView, so range.lower, the
                // first position of this section, is subtracted to index items. Example: a section
                // starting at 10 holding a title, a commend list and five floor items. Position 10
                // takes 4 spans, 12 to 15 fill one row, and 16 starts a new row.
                val start = builder.range.lower
                // floor items share a row four at a time, every other item spans the full row
                return if (getItemViewType(position - start) == 54) {
                    1
                } else {
                    4
                }
            }
        })

        builder.apply {
            setVGap(smallSpacing)
            setHGap(smallSpacing)
            setMarginTop(mediumSpacing)
            setMarginBottom(mediumSpacing)
            setMarginLeft(mediumSpacing)
            setMarginRight(mediumSpacing)
            setPaddingLeft(mediumSpacing)
            setPaddingTop(smallSpacing)
            setPaddingRight(smallSpacing + mediumSpacing)
            setAutoExpand(false)
        }
        return builder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // View type 54, and any unmatched type, inflates the floor item layout.
        val layoutId = when (viewType) {
            51 -> R.layout.layout_home_default_title_item
            52 -> R.layout.layout_home_default_market_act_item
            55 -> R.layout.layout_home_default_workplace_commend_item
            else -> R.layout.layout_home_default_workplace_item
        }
        val rootView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return HomeViewHolder.create(context, rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is HomeTitleInfo -> {
                val itemView = holder.itemView
                TitleBinder.bind(context, itemView, item) {
                    ResourceTrackUtils.trackViewAllClick(trackHelper, moduleName)
                }
            }
            is CommendList -> {
                val itemView = holder.itemView
                val flipper = itemView.findViewById<ViewFlipper>(R.id.vfContent)!!
                // A holder can be rebound, so flipping stops and the old children are removed
                // before one view is added per commend. Without this, children would pile up
                // across binds.
                flipper.stopFlipping()
                flipper.removeAllViews()
                val list = item.getList()
                for (it in list) {
                    val contentView = createCommendView(it)
                    flipper.addView(contentView)
                }
                // The header shows the first commend until the first flip.
                bindCommend(itemView, list[0])
                // When a child finishes animating in, its tag, which createCommendView set to its
                // Commend, rebinds the header so it matches the visible entry.
                flipper.inAnimation.setAnimationListener(object :Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        val commend = flipper.currentView.tag as Commend
                        bindCommend(itemView, commend)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                // A single commend has nothing to flip to.
                if (list.size > 1) {
                    flipper.startFlipping()
                }
                itemView.setOnClickListener {
                    // Tracking uses a 1-based position within this adapter's items.
                    val properties = ResourceClickEvent.createBtnProp(
                        moduleName,
                        "点赞动态榜",
                        position + 1
                    )
                    val resourceClickEvent = ResourceClickEvent(properties)
                    trackHelper.onTrackEvent(resourceClickEvent)
                    ConfigMessenger.push(itemView.context, item.commendLink)
                }
            }
            is Act -> {
                val itemView = holder.itemView
                // The height comes from actItemHeight, computed in init, and overrides the
                // inflated layout's height.
                itemView.layoutParams.height = actItemHeight
                val ivActImg = itemView.findViewById<ImageView>(R.id.ivActImg)!!
                AppImageLoader.loadIcon(itemView.context, ivActImg, item.imgUrl, R.drawable.drawable_home_item_default_icon)
                itemView.setOnClickListener {
                    val properties = ResourceClickEvent.createBannerProp(
                        moduleName,
                        "",
                        "",
                        position + 1,
                        item.imgUrl,
                        item.linkUrl
                    )
                    val resourceClickEvent = ResourceClickEvent(properties)
                    trackHelper.onTrackEvent(resourceClickEvent)
                    ConfigMessenger.push(itemView.context, item.linkUrl)
                }
            }
            is HomeFloorItemInfo -> {
                val itemView = holder.itemView
                val title = itemView.findViewById<TextView>(com.sdk.cp.R.id.title)!!
                val image = itemView.findViewById<ImageView>(com.sdk.cp.R.id.image)!!
                val layoutParams = itemView.layoutParams
                // Every floor cell takes the height computed for four columns in init.
                layoutParams.height = mItemSizePair.second
                title.text = item.title
                AppImageLoader.loadIcon(itemView.context, image,
                    item.imgUrl,R.drawable.drawable_home_item_default_icon)
                itemView.setOnClickListener {
                    val properties = ResourceClickEvent.createAppProp(
                        moduleName,
                        item.getTrackId(),
                        item.title,
                        position + 1
                    )
                    properties.imageUrl = item.imgUrl
                    properties.linkUrl = item.linkUrl
                    val resourceClickEvent = ResourceClickEvent(properties)
                    trackHelper.onTrackEvent(resourceClickEvent)
                    ConfigMessenger.push(itemView.context, item.linkUrl)
                }
            }
        }

    }

    fun createCommendView(commend: Commend): View {
         // Inflated without a parent because the flipper adds it afterwards.
         val view = LayoutInflater.from(context).inflate(R.layout.layout_home_default_workplace_commend_details, null)
        val tvName = view.findViewById<TextView>(R.id.tvName)!!
        val tvComment = view.findViewById<TextView>(R.id.tvComment)!!
        // The count is appended only when it is above 1. Here a null count is taken as 0, while
        // bindCommend takes it as 1; both hide the count in that case.
        if ((commend.count ?: 0) > 1) {
            tvName.text = context.getString(R.string.string_get_prise_desc, commend.name, commend.count.toString())
        } else {
            tvName.text = commend.name
        }
        tvComment.text = "${context.getString(R.string.string_get_prise)}${commend.comment}"
        // The tag is how the flipper's animation listener recovers the commend for the visible
        // child.
        view.tag = commend
        return view
    }
}
