/*
 * A vlayout delegate adapter for one chat card: it has a single item laid out by a
 * SingleLayoutHelper, and the products are child rows inside that item, not adapter items. Each
 * bind clears the card's container and inflates one row per entry of info.products, hiding the
 * optional source, original price and tag when they are empty. A row tap sends a click event with
 * the 1-based rank and then pushes the product's link through ConfigMessenger. Whether the
 * none-fits button is enabled depends on isHistory and the requested flag; the button's own click
 * sets that flag, so the button stays disabled across rebinds.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.ChatProductInfo
import com.fenlarex.jalvitro.assistant.entities.ChatProducts
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * 商品推荐卡片: the recommended products in one row each (image, name, source app, price, original
 * price struck through, tag); a tap opens the product's link. Under them, "都不合适" asks the
 * assistant for the "dialog_products" follow-up through [chatRequestListener]; a card from the
 * history can't ask any more, so the button is disabled there.
 */
class ProductsAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatProducts,
    chatListener: ChatListener? = null,
    private val chatRequestListener: ChatRequestListener? = null,
    private val isHistory: Boolean = false
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /** Set once the user asked for other products, so a rebind keeps the button disabled. */
    private var requested = false

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 113

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // Each call makes a new helper and registers it with VLayoutRegistry for this context
        // before returning it to vlayout.
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_products, parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws when the id is absent, so the card layout must contain
        // llProducts; the same holds for every lookup below.
        val container = holder.itemView.requireViewById<LinearLayout>(R.id.llProducts)
        // Rebinding rebuilds the rows, so none is added twice.
        container.removeAllViews()
        // Null products leave the container empty. The 0-based index goes on to click tracking.
        info.products?.forEachIndexed { index, product ->
            container.addView(createProductView(container, product, index))
        }
        val noneButton = holder.itemView.requireViewById<TextView>(R.id.tvNoneFits)
        // For example, a live card not yet used is enabled, while a history card, or a card whose
        // button was already tapped, stays disabled after a rebind.
        noneButton.isEnabled = !isHistory && !requested
        // The listener is set again on each bind, so a reused holder always acts for this adapter.
        noneButton.setOnClickListener { view -> onNoneFitsClick(view) }
    }

    private fun createProductView(parent: ViewGroup, product: ChatProductInfo, index: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_product, parent, false)
        AssistantImageLoader.load(context, view.requireViewById<ImageView>(R.id.image), product.imageUrl)
        view.requireViewById<TextView>(R.id.tvName).text = product.name
        val source = view.requireViewById<TextView>(R.id.tvSource)
        // Shown only when appName is non-empty, but the text comes from getDisplayTitle rather
        // than from appName itself.
        source.visibility = if (product.appName.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!product.appName.isNullOrEmpty()) {
            source.text = product.getDisplayTitle(context)
        }
        view.requireViewById<TextView>(R.id.tvPrice).text = product.price
        val originalPrice = view.requireViewById<TextView>(R.id.tvOriginalPrice)
        originalPrice.text = product.originalPrice
        // The strike-through flag is OR-ed into the existing flags, so the others are kept.
        originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        originalPrice.visibility = if (product.originalPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        val tag = view.requireViewById<TextView>(R.id.tvTag)
        tag.text = product.tag
        tag.visibility = if (product.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each row's listener keeps its own product and index.
        view.setOnClickListener { onProductClick(product, index) }
        return view
    }

    /**
     * Tracks the click first, then opens product.linkUrl; for the third row, index 2 is sent as
     * rank 3.
     */
    private fun onProductClick(product: ChatProductInfo, index: Int) {
        // The rank is reported 1-based.
        trackHelper.onTrackEvent(AiClickEvent(AiClickEvent.createProductProp(product.id, product.name, index + 1)))
        ConfigMessenger.push(context, product.linkUrl)
    }

    private fun onNoneFitsClick(view: View) {
        // Set before the view is disabled so that a later onBindViewHolder keeps the button
        // disabled.
        requested = true
        view.isEnabled = false
        trackHelper.onButtonClick("AI商品推荐-都不合适")
        // With no listener, the click is still tracked and the button disabled, but no request is
        // sent.
        chatRequestListener?.onDialogAction("dialog_products", "dialog_products")
    }
}
