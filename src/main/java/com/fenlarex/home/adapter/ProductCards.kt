/*
 * Shows found products as rows of a vlayout section, bound from products by index and inflated
 * from the shared search list layout. A row shows the product picture, its name, its price and how
 * many bought it. The price and the sold count are formatted through string resources. A tap sends
 * a product click event to the track listener with the spu code, name, price, bought amount,
 * position from 1 and scene id. It then pushes the product's link through ConfigMessenger.
 */
package com.fenlarex.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.home.entities.rsp.SearchMoreRsp
import com.fenlarex.home.track.SearchTrack
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.HomeViewHolder
import unnamed.TrackEventListener

/**
 * The products found for [keyword], one row each: picture, name, price and how many bought it.
 * A tap opens the product's link and is tracked with its position in the list (from 1).
 */
class ProductCards(
    private val context: Context,
    private val keyword: String,
    private val sceneId: String,
    private val products: List<SearchMoreRsp.ProductItem>,
    private val isRecommend: Boolean,
    private val trackHelper: TrackEventListener
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply { setBgColor(-1) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder =
        HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = products[position]
        // The shown name falls back to productTitle only when productName is null; the tracked
        // name has no such fallback.
        holder.setText(R.id.tvItemTitle, item.productName ?: item.productTitle)
        // A null price or sold count gives null text for that line instead of a formatted string.
        holder.setText(R.id.tvItemDesc, item.productSellPrice?.let { context.getString(R.string.search_product_price, it) })
        holder.setText(
            R.id.tvItemRemark,
            item.productSellNum?.let { context.getString(R.string.search_product_sell_num, it) }
        )
        holder.setVisible(R.id.ivItemIcon, true)
        AppImageLoader.loadDefault(holder.getView(R.id.ivItemIcon) as ImageView, item.image)
        holder.itemView.setOnClickListener {
            // The price is tracked as a number parsed from its string: "12.5" is sent as 12.5,
            // while a string that does not parse is sent as null.
            trackHelper.onTrackEvent(
                SearchTrack.SearchProductClickEvent(
                    SearchTrack.SearchProductClickEvent.Properties(
                        productCode = item.spuCode,
                        productName = item.productName,
                        price = item.productSellPrice?.toDoubleOrNull(),
                        boughtAmount = item.productSellNum,
                        pageLocation = position + 1,
                        sceneId = sceneId
                    )
                )
            )
            ConfigMessenger.push(context, item.linkUrl)
        }
    }

    override fun getItemCount(): Int = products.size

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 404
    }
}
