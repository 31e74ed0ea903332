/*
 * Shows one similar-product card inside a vlayout DelegateAdapter list. The adapter holds a single
 * product, reports exactly one item of view type 1001, and fills the image, title, price and
 * stock-dependent styling on every bind. A tap on the card pushes the product's link and sends a
 * ProductClickEvent through trackHelper.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ProductClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.SimilarProductsRsp

class SimilarProductAdapter(
    private val context: Context,
    private val product: SimilarProductsRsp.Product,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null productId or title is sent in the event as an empty string, so the event never gets
     * null properties.
     */
    private fun onItemClick(view: View) {
        ConfigMessenger.push(context, product.linkUrl)
        trackHelper.onTrackEvent(
            ProductClickEvent(
                ProductClickEvent.Properties(
                    product.productId ?: "", product.title ?: ""
                )
            )
        )
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = SingleLayoutHelper()

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 1001

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarProductHolder {
        val binding = SimilarProductBinding.inflate(LayoutInflater.from(context), parent, false)
        return SimilarProductHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds because onCreateViewHolder creates every holder for this adapter.
        val holder = viewHolder as SimilarProductHolder
        val binding = holder.binding
        AppImageLoader.instance.loadWithPlaceholder(
            binding.ivImage,
            product.image,
            R.color.color_e7e7e7
        )

        val layoutParams =
            binding.ivImage.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is reset on every bind, so a recycled view never keeps a different
        // margin.
        layoutParams.topMargin =
            context.resources.getDimensionPixelSize(R.dimen.dp_20)
        binding.ivImage.layoutParams = layoutParams

        binding.tvTitle.text = product.title
        binding.tvPrice.text = product.price

        // Color follows stock: an in-stock product gets color_111 for the title and color_ff6600
        // for the price, and an out-of-stock one gets color_999999 for both.
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (product.inStock()) R.color.color_111 else R.color.color_999999
            )
        )
        binding.tvPrice.setTextColor(
            ContextCompat.getColor(
                context,
                if (product.inStock()) R.color.color_ff6600 else R.color.color_999999
            )
        )
        // The mask covers the card only when the product is out of stock.
        binding.outOfStockMask.visibility = if (product.inStock()) View.GONE else View.VISIBLE
        binding.tvStatus.setText(product.getStatusStr(context))

        // A new listener replaces the old one on each bind, so a recycled view routes to this
        // adapter's product.
        binding.root.setOnClickListener { v ->
            onItemClick(v)
        }
        // Label and badge views are always hidden on this card.
        binding.labelView.visibility = View.GONE
        binding.badgeView.visibility = View.GONE
    }

    class SimilarProductHolder(val binding: SimilarProductBinding) :
        RecyclerView.ViewHolder(binding.root)
}
