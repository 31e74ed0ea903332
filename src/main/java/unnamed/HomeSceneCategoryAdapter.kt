/*
 * Renders one category floor as a single vlayout block: a title above a two-column grid of cards
 * built by hand inside a GridLayout. Card width and height are computed once in init, and every
 * bind rebuilds the grid from floor.values. Each card's click opens its link and reports a
 * NavContentClickEvent through trackHelper. When this is the last floor, bindGrid also sets the
 * block's bottom margin from the screen height.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.home.entities.rsp.DisplayCategoryFloor
import com.fenlarex.util.track.NavContentClickEvent

import kotlin.math.ceil

/**
 * 分类商品的 Adapter 当数据是商品列表的时候使用此种 Adapter
 */
class HomeSceneCategoryAdapter(
    private val context: Context,
    private val floor: DisplayCategoryFloor,
    private val isLast: Boolean,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Side margin of the block; doubled, it is passed as both side arguments of the column size
     * calculation.
     */
    private val horizontalSpacing: Int = context.getResources()
        .getDimensionPixelSize(R.dimen.dp_12)
    /**
     * Used as the block's top margin and as the left and bottom margin of every grid cell.
     */
    private val gap: Int = context.getResources().getDimensionPixelSize(R.dimen.dp_10)
    /**
     * Subtracted from the screen height in bindGrid when it sets the last floor's bottom margin.
     */
    private val maxHeight: Int = context.getResources().getDimensionPixelSize(R.dimen.dp_160)
    /**
     * Built once and reused for every card image load.
     */
    private val imageConfig: ImageLoadConfig = ImageLoadConfig.Builder()
        .setPlaceholder(0)
        .setCrossFade(true)
        .setDiskCache(ImageLoadConfig.DiskCache.ALL)
        .setPriority(ImageLoadConfig.LoadPriority.HIGH)
        .build()
    /**
     * Width (first) and height (second) of one card, set once in init and read on every bind.
     */
    private val itemSizes: Pair<Number, Number>

    init {
        // The shift doubles horizontalSpacing, e.g. 36px becomes 72px; the pair is computed once,
        // so later dimension changes are not picked up.
        this.itemSizes = ColumnLayoutHelper.calculateColumnSize(
            context,
            2f,
            horizontalSpacing shl 1,
            horizontalSpacing shl 1,
            gap,
            2.257f
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = inflater.inflate(
            R.layout.layout_home_scene_zone_category,
            parent, false
        )
        return HomeViewHolder.createViewHolder(parent.getContext(), view)
    }

    override fun getItemCount(): Int {
        // The whole floor is one adapter item; its cards live inside the GridLayout, not at
        // separate positions.
        return 1
    }

    public override fun getItemViewType(position: Int): Int {
        // Returns 24 for the last floor and 12 otherwise, so last and non-last floors are held as
        // different view types.
        return 12 + if (isLast) 12 else 0
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // The single item gets side margins, a gap above it and the color_f5f5f5 background.
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setMarginLeft(horizontalSpacing)
        singleLayoutHelper.setMarginRight(horizontalSpacing)
        singleLayoutHelper.setMarginTop(gap)
        singleLayoutHelper.setBgColor(ContextCompat.getColor(context, R.color.color_f5f5f5))
        return singleLayoutHelper
    }

    private fun bindTitle(view: View, data: DisplayCategoryFloor) {
        // The non-null assertion throws if the floor layout lacks tvBigTitle.
        val tvBigTitle = view.findViewById<TextView>(R.id.tvBigTitle)!!
        tvBigTitle.text = data.sectionName
    }

    private fun addItemsToGrid(
        layoutInflater: LayoutInflater,
        gridView: GridLayout,
        columnCount: Int,
        @LayoutRes layoutRes: Int,
        data: DisplayCategoryFloor?,
        width: Int,
        height: Int,
        gap: Int,
        clickEvent: (String?, String?, String?) -> Unit
    ) {
        // Cleared first because each bind rebuilds every cell; without this a rebound holder would
        // stack duplicate cards.
        gridView.removeAllViews()
        // A null floor or null values leaves the grid empty.
        if (data == null || data.values == null) return
        for ((index, item) in data.values!!.withIndex()) {
            // Inflated without a parent, so the cell's size comes only from the
            // GridLayout.LayoutParams set below.
            val view = layoutInflater.inflate(layoutRes, null)
            // Floor prefix plus title, "_" and id, with a null title or id as empty text, e.g.
            // "home_", "Tea", "7" gives "home_Tea_7".
            item.eventPointName =
                data.eventPointName + (if (item.title != null) item.title else "") + "_" + (if (item.id != null) item.id else "")
            setTextOrHide(view, R.id.txtDesc, item.title)
            setTextOrHide(view, R.id.txtSubDesc, item.desc)
            setTextOrHide(view, R.id.txtFee, item.footRemark)
            val image = view.findViewById<ImageView>(com.sdk.cp.R.id.image)
            AppImageLoader.loadWithConfig(image, item.image, imageConfig)
            // The link opens only when non-empty, but the click is reported either way, with the
            // title as both first and third argument.
            view.setOnClickListener { _ ->
                if (!TextUtils.isEmpty(item.linkUrl)) {
                    ConfigMessenger.push(view.context, item.linkUrl)
                }
                clickEvent.invoke(item.title, item.getTrackId(), item.title)
            }
            // Row-major placement: with 2 columns, index 5 goes to row 2, column 1.
            val rowSpec = GridLayout.spec(index / columnCount)
            val columnSpec = GridLayout.spec(index % columnCount)
            val layoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
            layoutParams.width = width
            layoutParams.height = height
            // Every cell, including those in the first column, gets a left gap and a bottom gap.
            layoutParams.leftMargin = gap
            layoutParams.bottomMargin = gap
            gridView.addView(view, layoutParams)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view-all entry stays invisible but keeps its space, and its listener is cleared so a
        // reused holder carries no old click.
        viewHolder.itemView.findViewById<View>(R.id.llViewAll)!!.setVisibility(View.INVISIBLE)
        viewHolder.itemView.findViewById<View>(R.id.llViewAll)!!.setOnClickListener(null)
        bindTitle(viewHolder.itemView, floor)
        // The cast matches onCreateViewHolder, which returns a HomeViewHolder.
        bindGrid(viewHolder as HomeViewHolder)
    }

    private fun bindGrid(holder: HomeViewHolder) {
        // Pairs the card layout with the id of the GridLayout inside the floor layout.
        val category =
            Pair(R.layout.layout_home_scene_zone_category_item, R.id.gltGrid)
        val layout = holder.itemView.findViewById<GridLayout>(category.second)!!
        addItemsToGrid(
            inflater, layout, 2,
            category.first, floor,
            itemSizes.first.toInt(), itemSizes.second.toInt(), gap,
            { folderTitle: String?, label: String?, goodsName: String? ->
                val properties = NavContentClickEvent.createProperties(
                    folderTitle,
                    label,
                    goodsName,
                    floor.sectionName
                )
                val event = NavContentClickEvent(properties)
                trackHelper.onTrackEvent(event)
            }
        )
        if (this.isLast) {
            // Grid height is card height times rows, rows = ceil(count / 2); e.g. 5 cards of 300px
            // give 3 rows and 900px, and null values give 0.
            val calculateHeight =
                itemSizes.second.toInt() * ceil(((floor.values?.size ?: 0).toFloat() / 2).toDouble())
                    .toInt()
            // the bottom margin fills the screen height left over by the grid
            val allowMaxBottom = ScreenUtils.getInstance().getScreenHeight(
                context
            ) - maxHeight
            // If the item view's params are not MarginLayoutParams, the margin is left unchanged.
            val layoutParams = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                // Negative when the grid is taller than the space left, e.g. screen 1800,
                // maxHeight 400, grid 1500 gives -100.
                layoutParams.bottomMargin = allowMaxBottom - calculateHeight
            }
        }
    }

    private fun setTextOrHide(view: View, @IdRes txtId: Int, content: String?) {
        (view.findViewById<View>(txtId) as TextView?)?.let {
            it.text = content
            // INVISIBLE rather than GONE, so an empty text still takes up its space in the card.
            it.visibility = if (TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
        }
    }
}
