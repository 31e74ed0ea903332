/*
 * Fills a two-column grid of voucher cards inside a RecyclerView item and wires up each card's
 * click. bindCardGrid inflates one card view per item, copies the item into a
 * BaseExchangeAreaRsp.Value and hands it to bindCard. bindCard fills in the texts, the new badge
 * and the logo. A click first runs the supplied action, which opens the item's link and then calls
 * the tracking callback. For new items it then calls ItemStateManager.hideRedIcon with an action
 * that hides the badge and posts a home refresh event.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.ImageLoadConfig
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.home.entities.rsp.BaseExchangeAreaRsp
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp

object ElectronicCardBinder {
    
    /**
     * Shared by every card logo: it is center-cropped and unrounded, and the placeholder image is
     * also used on error.
     */
    val imageOptions = ImageLoadConfig.Builder()
        .setRadius(0)
        .setCenterCrop(true)
        .setDiskCache(ImageLoadConfig.DiskCache.ALL)
        .setPlaceholder(R.mipmap.card_logo_placeholder)
        .setError(R.mipmap.card_logo_placeholder)
        .setPriority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    fun bindCardGrid(
        cards: ArrayList<*>,
        holder: RecyclerView.ViewHolder,
        mInflater: LayoutInflater,
        itemHeight: Int,
        itemWith: Int,
        mAppsMarginTop: Int,
        mGap: Int,
        from: Int,
        title: String,
        trackCallBack: UnaryFunction<MultiAssetAreaRsp.Item, Unit>
    ) {
        val gridLayout: ViewGroup = holder.itemView.findViewById<ViewGroup>(R.id.grid)!!
        // The holder may be recycled, so old card views are removed first; without this, each
        // rebind would add its cards to the previous ones.
        gridLayout.removeAllViews()

        // Each element must be a MultiAssetAreaRsp.Item; the cast throws for any other type.
        cards.forEachIndexed { index, any ->
            val item = any as MultiAssetAreaRsp.Item
            val itemView = mInflater.inflate(R.layout.item_electronic_card_voucher, null)
            // The two fixed arguments ("" and 0) fill the Value fields that the grid item has no
            // data for.
            val data = BaseExchangeAreaRsp.Value(
                item.appId, item.title, item.image, item.desc, item.linkUrl, "", 0,
                trackId = item.getTrackId(), footRemark = item.footRemark, status = item.status
            )
            bindCard(itemView,data,OpenLinkAction(itemView,item,trackCallBack))

            // Index i goes to row i / 2 and column i % 2. For example, index 3 lands in row 1,
            // column 1.
            val params = GridLayout.LayoutParams(GridLayout.spec(index / 2), GridLayout.spec(index % 2))
            params.width = itemWith
            params.bottomMargin = mGap
            params.leftMargin = mGap
            // All cards get a left gap, but only right-column cards (odd index) also get a right
            // gap, so both outer edges end up with mGap.
            if(index % 2 != 0){
                params.rightMargin = mGap
            }
            gridLayout.addView(itemView, params)
        }
    }


    fun bindCard(
        cardView: View,
        value: BaseExchangeAreaRsp.Value,
        click: () -> Unit
    ) {
        val tvFee = cardView.findViewById<TextView>(R.id.tvFee)!!
        // INVISIBLE rather than GONE keeps the line's space, so cards with and without a remark
        // keep the same layout.
        tvFee.visibility = if (TextUtils.isEmpty(value.footRemark)) View.INVISIBLE else View.VISIBLE
        tvFee.text = value.footRemark

        cardView.setTag(value.appId)

        val tvTitle = cardView.findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.text = value.title

        val tvDesc = cardView.findViewById<TextView>(R.id.tvDesc)!!
        tvDesc.text = value.desc

        val tvNewFag = cardView.findViewById<TextView>(R.id.tvNew)!!
        // The badge shows only for a new item whose appId ItemStateManager has not yet marked for
        // this context.
        tvNewFag.visibility = if (value.isNew() && !ItemStateManager.isMarked(
                cardView.context, value.appId
            )
        ) View.VISIBLE else View.GONE

        val ivIcon = cardView.findViewById<ImageView>(R.id.ivIcon)
        AppImageLoader.loadWithConfig(ivIcon, value.image, imageOptions)
        cardView.setOnClickListener {
            handleCardClick(click, value, tvNewFag, it)
        }
    }

    private fun handleCardClick(
        click: () -> Unit,
        data: BaseExchangeAreaRsp.Value,
        tvNewFag: TextView,
        itemView: View
    ) {
        // The caller's action always runs before badge handling, and for items that are not new it
        // is the only step.
        click.invoke()
        if (data.isNew()) {
            ItemStateManager.hideRedIcon(
                itemView.context, data.appId, HideBadgeAction(tvNewFag)
            )
        }
    }

    /**
     * Passed to ItemStateManager.hideRedIcon. When invoked, it hides the badge view and posts a
     * HomeRefreshEvent with code 10002.
     */
    private class HideBadgeAction(val view: TextView) : Function0<Unit> {
        override fun invoke() {
            this.view.visibility = View.GONE
            BusManager.post(HomeRefreshEvent(10002))
        }
    }

    /**
     * The click action for grid cards: it opens the item's linkUrl, also passing its appUrl, and
     * then reports the item to the tracking callback.
     */
    private class OpenLinkAction(val view: View,val item: MultiAssetAreaRsp.Item,val callback: UnaryFunction<MultiAssetAreaRsp.Item, Unit>) : Function0<Unit>{
        override fun invoke() {
            LinkRouter.openLink(view.context, item.linkUrl, item.appUrl)
            callback.invoke(item)
        }
    }

}
