/*
 * Renders a list of asset entries as one full-width card inside a vlayout DelegateAdapter section.
 * The constructor splits the list once. The first entry fills the card header, the next two become
 * rows in llContent, and every entry from index 3 onward becomes a cell in gridContent. Each bind
 * rebuilds those child views from the split lists, reading HomeThemeCache.welfareData for text
 * colours and a background image that BackgroundImageTarget fits to the container width.
 * setEyesStatus switches between real amounts and a masked string by rebinding the card.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.mine.entities.AssetEntity

class MineAssetsAdapter(
    private val context: Context,
    listAssets: ArrayList<AssetEntity>,
    private var eyesStatus: Boolean,
    private val trackHelper: TrackEventListener,
    private val clickAll:()->Unit
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val assets: ArrayList<AssetEntity> = listAssets
    private val inflater = LayoutInflater.from(context)

    // 缓存尺寸值
    private val spaceXSmall = context.resources.getDimensionPixelSize(R.dimen.dp_2)
    private val spaceMedium = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    private val spaceLarge = context.resources.getDimensionPixelSize(R.dimen.dp_15)
    private val spaceSmall = context.resources.getDimensionPixelSize(R.dimen.dp_10)

    // 预计算的列表
    private val topAssets = ArrayList<AssetEntity>()
    private val gridAssets = ArrayList<AssetEntity>()

    // 懒加载单元格尺寸
    private val cellSizeLazy = lazy {
        ColumnLayoutHelper.calculateColumnSize(
            context, 2f, spaceMedium, spaceMedium, 0, 1f
        )
    }


    /**
     * The split happens once at construction and copies into separate lists, so later changes to
     * listAssets are not seen. Example: 5 entries give topAssets = entries 0..2 and gridAssets =
     * entries 3 and 4; 2 entries give topAssets = both and an empty grid.
     */
    init {
        // 预计算列表
        topAssets.clear()
        topAssets.addAll(listAssets.take(3))
        gridAssets.clear()
        if (listAssets.size >= 3) {
            listAssets.forEachIndexed { index, asset ->
                if (index >= 3) {
                    gridAssets.add(asset)
                }
            }
        }
    }

    class AssetSpanSizeLookup(
        private val gridBuilder: GridLayoutHelper,
        private val adapter: MineAssetsAdapter
    ) : GridLayoutHelper.SpanSizeLookup() {
        /**
         * vlayout passes a position within the whole DelegateAdapter, so range.lower is subtracted
         * to get this adapter's own index. Type 4001 spans both columns of the 2-column grid, so
         * the single card fills a full row.
         */
        override fun getSpanSize(position: Int): Int {
            val startIndex = (gridBuilder.range.lower as Number).toInt()
            val itemIndex = position - startIndex
            val adapterType = adapter.getItemViewType(itemIndex)
            return if (adapterType == 4001) 2 else 1
        }
    }

    class AssetViewHolder(val binding: ItemMineAssetBinding) : RecyclerView.ViewHolder(binding.root)
    class BlessingViewHolder(val binding: ItemMineAllAssetsViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Because the card is the only item, notifyDataSetChanged rebinds it, and the bind rebuilds
     * every row and cell with the new masking.
     */
    fun setEyesStatus(show: Boolean) {
        eyesStatus = show
        // 刷新整个adapter以更新所有视图的显示状态
        notifyDataSetChanged()
    }

    /**
     * The whole asset section is one card item, and its rows and cells are built inside
     * onBindViewHolder rather than as separate adapter items.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        return 4001
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val na = GridLayoutHelper(2)

        // 1. 样式
        LayoutStyles.applyHeaderStyle(na)

        // 3. 添加间距
        LayoutStyles.applySpacing(context, na)

        LayoutStyles.setPadding(na, 0, 0, 0, spaceMedium)
        // 4. 配置自定义SpanSizeLookup
        na.setSpanSizeLookup(AssetSpanSizeLookup(na, this))


        na.setGap(spaceXSmall)
        na.setAutoExpand(false)
        return na
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewType always returns 4001, which onCreateViewHolder
        // maps to BlessingViewHolder.
        val viewHolder = holder as BlessingViewHolder
        val binding = viewHolder.binding

        // 清空容器
        binding.llContent.removeAllViews()
        val welfareData =HomeThemeCache.welfareData


        // 使用预计算的topAssets
        for ((index, asset) in topAssets.withIndex()) {
            // Entry 0 gets no row of its own; it drives the header title, the blessing entry and
            // the all link.
            if (index == 0) {
                binding.tvTitle.text = asset.title
                if (welfareData != null && !welfareData.titleTextColor.isNullOrEmpty()) {
                    binding.tvTitle.setTextColor(ColorUtils.parseColor(welfareData.titleTextColor!!))
                }
                // The blessing entry is shown only when the header entry has a non-empty linkUrl,
                // and a null linkUrl hides it too.
                binding.rlMyBlessing.visibility =
                    if (asset.linkUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // The stored flag is read only at bind time, so after a click clears it the dot
                // stays visible until the card is bound again.
                binding.redPoint.visibility =
                    if (isBlessingNew()) View.VISIBLE else View.GONE
                binding.rlMyBlessing.setOnClickListener {
                    onBlessingClick()
                }
                binding.llAll.visibility = View.VISIBLE
                if (welfareData != null && !welfareData.detailTextColor.isNullOrEmpty()) {
                    val detailTextColor = ColorUtils.parseColor(welfareData.detailTextColor!!)
                    binding.tvAll.setTextColor(detailTextColor)
                    binding.tvAllIcon.setTextColor(detailTextColor)
                }
                binding.llAll.setOnClickListener {
                    clickAll()
                }
            } else {
                // Entries 1 and 2 become rows. With isOdd false the divider shows on even indexes,
                // so entry 2 has one and entry 1 does not.
                binding.llContent.addView(createAssetItem(index, asset, binding.llContent, false))
            }
        }

        // 处理网格内容 - 添加到gridContent中
        binding.gridContent.removeAllViews()
        // Grid positions restart at 0 and use the odd rule, so cells 1, 3, 5 and so on show a
        // divider.
        var gridPosition = 0
        // 使用预计算的gridAssets
        for (asset in gridAssets) {
            binding.gridContent.addView(createGridItem(gridPosition, asset, binding.gridContent))
            gridPosition++
        }
        if (welfareData != null) {
            val bgImage = welfareData.bgImage
            if (!bgImage.isNullOrEmpty()) {
                // Posting defers the load until after the current bind pass, and
                // BackgroundImageTarget reads the container's measured size only when the image
                // arrives.
                binding.llContainer.post {
                    loadBackground(bgImage, binding)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 4001) {
            BlessingViewHolder(ItemMineAllAssetsViewBinding.inflate(inflater, parent, false))
        } else {
            AssetViewHolder(ItemMineAssetBinding.inflate(inflater, parent, false))
        }
    }

    // 定制抽象类的实例
    class BackgroundImageTarget(private val binding: ItemMineAllAssetsViewBinding) :
        SimpleTarget<Drawable>() {
        /**
         * Fits the image to the container width, anchored at the top. Example: a 1080x600
         * container and a 750x500 image give scale 1.44 and scaled height 720, which exceeds 600,
         * so the view becomes 1080x600 and the lower part is cut off. A 750x300 image would give
         * height 432. If any size is zero, the layout and matrix are left as they were, but the
         * drawable is still set.
         */
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // 计算图像缩放以适应宽度，保持宽高比
            binding.bgImage.scaleType = ImageView.ScaleType.MATRIX

            // 获取图像的原始尺寸
            val imageWidth = resource.intrinsicWidth.toFloat()
            val imageHeight = resource.intrinsicHeight.toFloat()

            // 获取容器尺寸
            val containerHeight: Float = binding.llContainer.height.toFloat()
            val containerWidth: Float = binding.llContainer.width.toFloat()

            LogUtil.d("MineAssetsAdapter", "Image size: ${imageWidth}x${imageHeight}")
            LogUtil.d("MineAssetsAdapter", "Container size: ${containerWidth}x${containerHeight}")

            if (imageWidth > 0f && imageHeight > 0f && containerWidth > 0f && containerHeight > 0f) {
                // 计算缩放比例，使图像宽度恰好适应容器宽度
                val scale = containerWidth / imageWidth
                val scaledHeight = imageHeight * scale

                LogUtil.d("MineAssetsAdapter", "Scale: $scale, scaledHeight: $scaledHeight")

                // 调整ImageView高度以匹配缩放后的图像高度
                val params = binding.bgImage.layoutParams
                params.width = containerWidth.toInt()
                // 只有当缩放后的高度小于或等于容器高度时才直接应用
                if (scaledHeight <= containerHeight) {
                    params.height = scaledHeight.toInt()
                } else {
                    // 如果缩放后的高度大于容器高度，使用容器高度
                    params.height = containerHeight.toInt()
                }
                binding.bgImage.layoutParams = params

                // 设置Matrix以确保图像宽度适应且从顶部开始显示
                val matrix = binding.bgImage.imageMatrix
                // setScale replaces the previous matrix values, so repeated loads do not compound
                // the scale. The zero translation keeps the image's top edge at the top of the
                // view.
                matrix.setScale(scale, scale)

                // 图像从顶部开始显示，不做垂直偏移
                val dy = 0f // 从顶部开始
                matrix.postTranslate(0f, dy)
                binding.bgImage.imageMatrix = matrix

                // 记录最终高度
                LogUtil.d("MineAssetsAdapter", "Final bgImage height: ${params.height}")
            }
            // Runs whether or not the sizes were usable.
            binding.bgImage.setImageDrawable(resource)
        }
    }

    private fun loadBackground(url: String, binding: ItemMineAllAssetsViewBinding) {
        // Glide ties the request to the lifecycle of the adapter's context.
        GlideApp.with(context)
            .load(url)
            .into(BackgroundImageTarget(binding))
    }

    private val cellSize: Pair<Int, Int> by cellSizeLazy

    /**
     * Defaults to true, so the red dot shows until onBlessingClick first writes false under the
     * same key.
     */
    private fun isBlessingNew(): Boolean {
        return SpUtilsForGive.getBoolean(context, "key_of_my_blessing_entry_new", true)
    }

    private fun clearBlessingNew() {
        SpUtilsForGive.putBoolean(context, "key_of_my_blessing_entry_new", false)
    }
    /**
     * Clears the flag before tracking and routing, so the dot is hidden at the next bind.
     */
    private fun onBlessingClick(){
        clearBlessingNew()
        trackHelper.onButtonClick("我的祝福")
        ConfigMessenger.push(context, "main.blessing.to_list")
    }

    private fun createGridItem(index: Int, assetEntity: AssetEntity, parent: ViewGroup): View {
        return createAssetItem(index, assetEntity, parent, true)
    }

    /**
     * Rows and cells are inflated anew on each bind and given the lazily computed cell width. A
     * click tracks the entry's title and then routes to its linkUrl.
     */
    private fun createAssetItem(position: Int, assetEntity: AssetEntity, parent: ViewGroup, isOdd: Boolean): View {
        val binding = ItemMineAssetBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // 设置宽度

        val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.width = cellSize.first
        binding.root.layoutParams = param
        // isOdd picks which parity shows the divider: true shows it on odd positions, false shows
        // it on even ones.
        if (isOdd) {
            // 奇数位显示divider
            binding.divider.visibility = if (position and 1 != 0) View.VISIBLE else View.GONE
        } else {
            // 偶数位showLine
            binding.divider.visibility = if (position and 1 == 0) View.VISIBLE else View.GONE
        }
        bindAssetViews(
            binding.tvName, binding.tvNumber, binding.tvExpiringSoon, listOf(binding.rlAssets),
            assetEntity
        ){

            trackHelper.onButtonClick("我的福利_${assetEntity.title}")
            ConfigMessenger.push(context, assetEntity.linkUrl)
        }
        return binding.root
    }

    private fun bindAssetViews(
        titleView: TextView,
        tvNumber: TextView,
        tvExpiringSoon: TextView,
        clickViews: List<View>, assetEntity: AssetEntity,clickCallBack :(View)->Unit
    ) {
        titleView.text = assetEntity.title
        // INVISIBLE keeps the number's space for type 5 so the row layout does not shift. The
        // expiring tag shows only when hasExpiringSoon is exactly 1.
        tvNumber.visibility = if (assetEntity.assetType == 5) View.INVISIBLE else View.VISIBLE
        tvExpiringSoon.visibility = if (assetEntity.hasExpiringSoon == 1) View.VISIBLE else View.GONE
        // When eyesStatus is true, type 3 shows availableCount and other types show balance. When
        // it is false, the masked string replaces the value for every type.
        if (eyesStatus) {
            tvNumber.text = if (assetEntity.assetType == 3) {
                assetEntity.availableCount.toString()
            } else {
                assetEntity.balance
            }
        } else {
            tvNumber.text = titleView.resources.getString(R.string.string_hide_star)
        }
        clickViews.forEach{
            // Inside this listener, it is the clicked view, and that view is passed to the
            // callback.
            it.setOnClickListener {
                dispatchClick(clickCallBack, it)
            }
        }
    }

    private fun dispatchClick(clickCallBack: (View) -> Unit, view: View) {
        clickCallBack(view)
    }
}
