/*
 * Supplies a DelegateAdapter with a grid section of product cards that uses
 * SimilarProductAdapter's holder. Each bind fills the card from one product and greys it out when
 * that product is not in stock. A tap pushes the product's linkUrl through ConfigMessenger, then
 * reports a ProductClickEvent to the TrackEventListener given in the constructor.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ProductClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.activity.SimilarActivity
import com.fenlarex.mine.entities.resp.SimilarProductsRsp

/**
 * The similar products below the recommend header, two to a row, each card drawn as in
 * SimilarProductAdapter: tapping one opens its linkUrl and tracks the click.
 */
class SimilarProductsAdapter(
    private val context: Context,
    private val products: List<SimilarProductsRsp.Product>,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<SimilarProductAdapter.SimilarProductHolder>() {

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = GridLayoutHelper(2)

    override fun getItemCount(): Int = products.size

    /**
     * Every position reports the same type, and onCreateViewHolder ignores viewType and always
     * builds the same holder.
     */
    override fun getItemViewType(position: Int): Int = SimilarActivity.ADAPTER_TYPE_SIMILAR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarProductAdapter.SimilarProductHolder {
        return SimilarProductAdapter.SimilarProductHolder(
            SimilarProductBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SimilarProductAdapter.SimilarProductHolder, position: Int) {
        val product = products[position]
        val binding = holder.binding
        AppImageLoader.loadWithPlaceholder(binding.ivImage, product.image, R.color.color_e7e7e7)
        binding.tvTitle.text = product.title
        binding.tvPrice.text = product.price
        // inStock sets three things at once: the title and price use color_999999 instead of
        // color_111 and color_ff6600, and the out-of-stock mask is shown. Both branches set every
        // value, so a recycled holder keeps nothing from its last product.
        val inStock = product.inStock()
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(context, if (inStock) R.color.color_111 else R.color.color_999999)
        )
        binding.tvPrice.setTextColor(
            ContextCompat.getColor(context, if (inStock) R.color.color_ff6600 else R.color.color_999999)
        )
        binding.outOfStockMask.visibility = if (inStock) View.GONE else View.VISIBLE
        binding.tvStatus.text = product.getStatusStr(context)
        // Label and badge are hidden on every bind, so this list never shows them.
        binding.labelView.visibility = View.GONE
        binding.badgeView.visibility = View.GONE
        // Each bind replaces the listener, so a tap acts on the product bound last; a null
        // productId or title is tracked as an empty string.
        binding.root.setOnClickListener {
            ConfigMessenger.push(context, product.linkUrl)
            trackHelper.onTrackEvent(
                ProductClickEvent(
                    ProductClickEvent.Properties(product.productId ?: "", product.title ?: "")
                )
            )
        }
    }
}
