/*
 * Two-column vlayout grid of hot-recommend cards. Each bind sizes the image height from the item's
 * width/height ratio through ColumnLayoutHelper, loads the image, and fills the title and
 * subtitle. A click reports a tracking event, passes the item id to the optional itemClick, and
 * routes to linkUrl. Gap values are read lazily from dimension resources and shared between
 * binding and the layout helper, so the padding used for sizing matches the grid padding.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeRecData

class HotRecommendAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val dataList: ArrayList<HomeRecData.HomeRecBean>,
    private val itemClick: ((String) -> Unit)? = null,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each lazy value turns a dp dimension resource into pixels once, on first use.
     */
    private val smallGap by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_4) }
    private val itemGap by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }
    private val edgeGap by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }
    private val cardGap by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_8) }
    private val cardRadius by lazy { context.resources.getDimension(R.dimen.dp_8) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotRecViewHolder {
        val itemView = HotRecItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return HotRecViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        // A missing width or height counts as 1.0; for example, width 300 and height 400 give
        // 0.75.
        val ratio = (data.imgW ?: 1.0) / (data.imgH ?: 1.0)
        // Arguments are 2 columns, the grid's left and right padding (itemSpacing), the card
        // spacing, and the ratio.
        val size = ColumnLayoutHelper.calculateColumnSizeInt(
            context,
            2, getItemSpacing(), getItemSpacing(), getCardSpacing(), ratio.toFloat()
        )
        // The second value of the pair is taken as the image height in pixels; the `!!` requires
        // it to be non-null.
        val imgHeight = size.second
        val binding = (holder as HotRecViewHolder).binding
        binding.ivImage.updateLayoutParams {
            height = imgHeight!!
        }
        AppImageLoader.loadWithErrorIcon(
            context,
            binding.ivImage,
            data.imgUrl
        )
        binding.tvTitle.text = data.title
        var subTitle = data.subTitle
        // A null or empty subtitle sets the view to GONE, so it takes no space.
        if (subTitle != null && subTitle.isNotEmpty()) {
            binding.tvSubtitle.text = data.subTitle
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
        // The listener captures this bind's data and position.
        binding.root.setOnClickListener {
            onItemClicked(data, position, this, it)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type, so all items use HotRecViewHolder.
        return 46
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns, with card spacing between rows and edge padding between columns. Bottom
        // padding is edge plus card spacing, for example 12dp + 8dp = 20dp in pixels.
        val grid = GridLayoutHelper(2)
        grid.setVGap(getCardSpacing())
        grid.setHGap(getEdgePadding())
        grid.setPaddingLeft(getItemSpacing())
        grid.setPaddingRight(getItemSpacing())
        grid.setPaddingBottom(edgeGap + getCardSpacing())
        return grid
    }

    private fun getCardSpacing(): Int = cardGap

    private fun getEdgePadding(): Int = edgeGap

    fun getItemSpacing(): Int = itemGap

    companion object {

        /**
         * Reports first, then calls itemClick only when id is non-null, then navigates in every
         * case. A null id is reported as the text "null" by toString.
         */
        private fun onItemClicked(
            data: HomeRecData.HomeRecBean,
            position: Int,
            adapter: HotRecommendAdapter,
            view: View,
        ) {
            //事件上报
            val prop = ResourceClickEvent.createAppProp(
                "热门推荐",
                data.id.toString(),
                data.title,
                position
            )
            prop.imageUrl = data.imgUrl
            prop.linkUrl = data.linkUrl
            adapter.trackHelper.onTrackEvent(ResourceClickEvent(prop))
            data.id?.let {
                adapter.itemClick?.invoke(it.toString())
            }
            ConfigMessenger.push(adapter.context, data.linkUrl)
        }
    }

    /**
     * Keeps the view binding so bind can reach the card's views directly.
     */
    class HotRecViewHolder(val binding: HotRecItemBinding) : RecyclerView.ViewHolder(binding.root)

}
