/*
 * vlayout adapter for browsing-history products. Each row shows image, title and price and greys
 * out items that are out of stock. Each item's isEdit flag picks the row's mode: in normal mode a
 * tap opens the product and the similar button is shown, and in edit mode a tap toggles selection
 * and the checkbox is shown. Selection is stored on the product objects in footprints, and
 * onCheckedChange fires whenever the checkbox changes so the host can refresh. Product and button
 * clicks are reported through trackHelper.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ProductClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.FootprintsRsp

/**
 * 浏览记录adapter
 *
 * @param context [Context]
 * @param footprints 浏览记录列表
 * @param onCheckedChange 选择状态改变回调
 */
class FootprintAdapter(
    private val context: Context,
    private val footprints: ArrayList<FootprintsRsp.Product>,
    private val trackHelper: TrackEventListener,
    private val onCheckedChange: () -> Unit,
) : DelegateAdapter.Adapter<FootprintAdapter.ProductViewHolder>() {
    class ProductViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = footprints.size

    override fun getItemViewType(position: Int): Int {
        // Every row has the same view type, so any recycled holder can be reused for any position.
        return 1002
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // A linear helper stacks the rows in a single column.
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val footprint = footprints[position]
        with(holder.binding) {
            AppImageLoader.loadWithPlaceholder(
                ivImage,
                footprint.image,
                R.color.color_e7e7e7)
            tvTitle.text = footprint.title
            tvPrice.text = footprint.price

            // inStock drives three things together: title colour, price colour and the
            // out-of-stock overlay.
            tvTitle.setTextColor(ContextCompat.getColor(context, if (footprint.inStock()) R.color.color_111 else R.color.color_999999))
            tvPrice.setTextColor(ContextCompat.getColor(context, if (footprint.inStock()) R.color.color_ff6600 else R.color.color_999999))
            viewOutOfStock.visibility = if (footprint.inStock()) View.GONE else View.VISIBLE
            tvStatus.text = footprint.getStatusStr(context)

            root.setOnClickListener {
                // isEdit is read when the click happens, so a mode change on the item takes effect
                // even before the row is rebound.
                if (footprint.isEdit) {
                    footprint.isSelected = !footprint.isSelected
                    // Changing the box here fires the checkbox listener set below, which writes
                    // the same value back and calls onCheckedChange.
                    cbSelect.isChecked = footprint.isSelected
                } else {
                    ConfigMessenger.push(context, footprint.linkUrl)
                    trackHelper.onTrackEvent(
                        ProductClickEvent(
                            ProductClickEvent.Properties(
                                footprint.productId.orEmpty(),
                                footprint.title.orEmpty()
                            )
                        )
                    )
                }
            }
            // 复用的 ViewHolder 可能还挂着上一个条目的监听，先移除再回显选中状态
            cbSelect.setOnCheckedChangeListener(null)
            cbSelect.isChecked = footprint.isSelected
            // Registered only after the state is restored, so binding a row never triggers
            // onCheckedChange.
            cbSelect.setOnCheckedChangeListener { _, isChecked ->
                footprint.isSelected = isChecked
                onCheckedChange()
            }
            tvSimilar.setOnClickListener {
                // A missing productId is sent as an empty string rather than null.
                ConfigMessenger.push(
                    context,
                    "main.footprint.to_similar",
                    MapUtils.mapOf(Pair("product_id", footprint.productId.orEmpty()))
                )
                trackHelper.onButtonClick(tvSimilar.text.toString())
            }
            // tvSimilar and cbSelect are shown in opposite modes, so a row never shows both.
            tvSimilar.visibility = if (footprint.isEdit) View.GONE else View.VISIBLE
            cbSelect.visibility = if (!footprint.isEdit) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ProductViewHolder(ProductItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }


}
