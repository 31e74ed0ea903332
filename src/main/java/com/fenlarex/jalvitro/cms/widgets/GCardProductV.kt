package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

import unnamed.GlideApp

/**
 * Tangram cell view for a product card (item code 20501; a waterfall floor's items and the items
 * that load_more appends): a square picture (img_url), the title (product_name) and the price. A
 * tap opens the item's link_url.
 */
class GCardProductV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ITangramViewLifeCycle {

    private val image: RatioImageView
    private val name: TextView
    private val price: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cms_card_product_v, this, false)
        image = view.findViewById<RatioImageView>(R.id.ivProduct)!!
        name = view.findViewById<TextView>(R.id.tvProductName)!!
        price = view.findViewById<TextView>(R.id.tvProductPrice)!!
        // Square whatever the size of the loaded picture.
        image.setRatio(1f, RatioImageView.RATIO_FROM_STYLE)
        addView(view)
    }

    override fun cellInited(cell: BaseCell<*>?) {}

    override fun postBindView(cell: BaseCell<*>?) {
        cell ?: return
        cell.extras ?: return

        val linkUrl = cell.optStringParam("link_url")
        GlideApp.with(context).load(cell.optStringParam("img_url"))
            .placeholder(R.drawable.place_holder_cms_default)
            .error(R.drawable.place_holder_cms_default)
            .into(image)
        name.text = cell.optStringParam("product_name")
        price.text = context.getString(R.string.search_product_price, cell.optStringParam("price"))
        setOnClickListener { ConfigMessenger.push(context, linkUrl) }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {}
}
