/*
 * Renders a DisplaySection as one vlayout row: a title plus a GridLayout of item cards. Each card
 * can carry tag chips. The cell layout and the GridLayout id are looked up by the section's
 * bizType in SceneZoneAdapterFactory, and so is the column count. buildGrid inflates and positions
 * every card, filling text, image and tags. Clicking a card opens its link if one exists and
 * always sends a ResourceClickEvent through the TrackEventListener.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.home.entities.rsp.DisplayItem
import com.fenlarex.home.entities.rsp.DisplaySection

class HomeSceneZoneFavoriteAdapter(val context: Context, val data: DisplaySection, val trackerHelper: TrackEventListener) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val cardSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val tagHeight = context.resources.getDimensionPixelSize(R.dimen.dp_14)
    private val itemGap = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val tagSideMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
    private val imageConfig = ImageLoadConfig.Builder().placeholder(0).crossFade(true)
        .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL).priority(ImageLoadConfig.LoadPriority.HIGH).build()
    /**
     * Computed once at construction; first and second are passed to buildGrid as each cell's width
     * and height.
     */
    private var gridSize = ColumnLayoutHelper.calculateColumnSize(context, 2f, cardSpacing, cardSpacing, itemGap, 2.125f)

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = inflater.inflate(R.layout.layout_home_scene_zone_favorite_item, parent, false)
        return HomeViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Hidden with INVISIBLE, so it keeps its space. Its listener is cleared so a reused view
        // keeps no earlier click handler.
        holder.itemView.findViewById<View>(R.id.llViewAll)!!.apply {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
        holder.itemView.run {
            bindTitle(data)
            bindTags(holder)
        }
    }

    /**
     * A single constant type, since getItemCount is always 1.
     */
    override fun getItemViewType(position: Int): Int = 10

    private fun View.bindTitle(data: DisplaySection) {
        findViewById<TextView>(R.id.tvBigTitle)!!.text = data.title
    }

    private fun bindTags(holder: RecyclerView.ViewHolder) {
        // If bizType has no layout entry, the grid is left untouched. If it has no span entry, the
        // grid falls back to 2 columns.
        val layout = SceneZoneAdapterFactory.LAYOUT_IDS[data.bizType]
        val spanCount = SceneZoneAdapterFactory.SPAN_COUNTS[data.bizType] ?: 2
        if (layout != null) {
            // layout.second is the GridLayout id inside the row, and layout.first is the card
            // layout inflated for each item.
            val gridView = holder.itemView.findViewById<GridLayout>(layout.second)!!
            buildGrid(
                    inflater,
                    gridView,
                    spanCount,
                    layout.first,
                    data,
                    gridSize.first,
                    gridSize.second,
                    itemGap,
                    setItemViewEvent = { view, value ->
                        value.run {
                            // When an item has no tags, the tag container keeps whatever
                            // visibility the card layout gives it.
                            if (tags.isNotEmpty()) {
                                view.findViewById<ViewGroup>(R.id.lltTags)!!.run {
                                    visibility = View.VISIBLE
                                    tags.forEach {
                                        addTagView(R.layout.view_home_scene_zone_tags_item, this, it)
                                    }
                                }
                            }
                        }
                    },
                    clickEvent = {})
        }
    }

    private fun buildGrid(mInflater: LayoutInflater,
                          gridView: GridLayout,
                          columnCount: Int,
                          layoutRes: Int,
                          data: DisplaySection?,
                          width: Int,
                          height: Int,
                          gap: Int,
                          setItemViewEvent: ((view: View, value: DisplayItem) -> Unit)?,
                          clickEvent: () -> Unit): Unit? {
        // Clearing first keeps a rebind from stacking duplicate cards. The result is null when
        // data or its items are null, and Unit otherwise.
        gridView.removeAllViews()
        return data?.items?.forEachIndexed { index, item ->
            val view = mInflater.inflate(layoutRes, null)
            // Built from the section prefix, the item title, "_" and the item id, with nulls as
            // empty strings. For example, prefix "p_", title "A" and a null id give "p_A_".
            item.eventPointName = "${data.eventPointName}${item.title ?: ""}_${item.id ?: ""}"
            view.bindText(R.id.txtDesc, item.title)
            view.bindText(R.id.txtSubDesc, item.desc)
            view.bindText(R.id.txtFee, item.footRemark)
            // This id comes from the com.sdk.cp R class, not from the app's own R.
            val simDrawView = view.findViewById<ImageView>(com.sdk.cp.R.id.image)
            AppImageLoader.loadWithConfig(simDrawView, item.image, imageConfig)
            setItemViewEvent?.invoke(view, item)
            view.setOnClickListener { onItemClicked(item, view, data, index, clickEvent) }

            // Cards fill row by row: row = index / columnCount and column = index % columnCount.
            // With 2 columns, index 3 goes to row 1, column 1.
            val params = GridLayout.LayoutParams(GridLayout.spec(index / columnCount), GridLayout.spec(index % columnCount)).apply {
                this@apply.width = width
                this@apply.height = height
                // Every card gets right and bottom margins, including cards in the last column and
                // the last row.
                rightMargin = gap
                bottomMargin = gap
                setGravity(Gravity.CENTER_VERTICAL)
            }

            gridView.addView(view, params)
        }
    }

    /**
     * Skipped if the view has no such TextView. Null or empty text hides the view with INVISIBLE,
     * so the row keeps its height.
     */
    private fun View.bindText(txtId: Int, content: String?) {
        findViewById<TextView>(txtId)?.apply {
            text = content
            visibility = if (TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun addTagView(layoutXml: Int, parentView: ViewGroup, value: String) {
        // Inflated without a parent, so the view normally has no layoutParams. The fallback then
        // sets wrap-content width, tagHeight height and margins on the left, top and right.
        val view = inflater.inflate(layoutXml, null) as TextView
        view.apply {
            visibility = View.VISIBLE
            text = value
            if (layoutParams == null) {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight).also {
                    it.setMargins(tagSideMargin, tagSideMargin, tagSideMargin, 0)
                }
            }
        }
        parentView.addView(view)
    }

    /**
     * The link opens only when linkUrl is non-empty, but tracking is sent either way. The reported
     * position is 1-based.
     */
    private fun onItemClicked(item: DisplayItem, view: View, section: DisplaySection, i: Int, clickEvent: () -> Unit) {
        if (!TextUtils.isEmpty(item.linkUrl)) {
            LinkRouter.openLink(view.context, item.linkUrl, item.appUrl)
        }

        trackerHelper.onTrackEvent(ResourceClickEvent(ResourceClickEvent.createAppProp(section.title, item.getTrackId(), item.title, i + 1).apply {
            imageUrl = item.image
            linkUrl = item.linkUrl
        }))

        clickEvent.invoke()
    }

    override fun getItemCount(): Int = 1
}
