/*
 * Builds a two-column grid of app tiles from MultiAssetAreaRsp items and wires each tile's click
 * to navigation, tracking and New-badge dismissal. fillAppGrid clears the grid and inflates one
 * tile per item. It converts each item into a BaseExchangeAreaRsp.Value, hands it to bindAppItem,
 * and places the tile at a row and column derived from its index. bindAppItem fills the title,
 * description, fee remark, badge and icon, the icon using the shared imageConfig. It then sets a
 * listener that runs onAppItemClick. onAppItemClick runs the supplied action first. For new items
 * it then asks ItemStateManager to hide the badge, and only in that callback hides the view and
 * posts a HomeRefreshEvent.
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

/**
 * 应用宫格填充器和应用项渲染器。
 */
object ExchangeAppsGrid {

    /**
     * Built once and reused for every icon load; both error and fallback show
     * card_logo_placeholder.
     */
    val imageConfig = ImageLoadConfig.Builder()
        .placeholder(0)
        .centerCrop(true)
        .diskCache(ImageLoadConfig.DiskCache.ALL)
        .error(R.mipmap.card_logo_placeholder)
        .fallback(R.mipmap.card_logo_placeholder)
        .priority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    /**
     * 填充应用宫格。
     */
    fun fillAppGrid(
        grid: ViewGroup,
        apps: ArrayList<MultiAssetAreaRsp.Item>,
        holder: RecyclerView.ViewHolder,
        mInflater: LayoutInflater,
        itemHeight: Int,
        itemWith: Int,
        leftMargin: Int,
        mGap: Int,
        title: String,
        from: Int,
        trackCallBack: (BaseExchangeAreaRsp.Value) -> Unit
    ) {
        // Clearing first keeps repeated binds of a recycled holder from stacking old tiles under
        // new ones.
        grid.removeAllViews()
        apps.forEachIndexed { index, it ->
            val view = mInflater.inflate(R.layout.item_shopping_apps, null)
            // trackId, status and footRemark are passed by name; the empty string and 0 fill two
            // positional fields the item has no value for.
            val value = BaseExchangeAreaRsp.Value(
                it.appId,
                it.title,
                it.image,
                it.desc,
                it.linkUrl,
                "",
                0,
                trackId = it.getTrackId(),
                status = it.status,
                footRemark = it.footRemark
            )
            // The lambda uses the raw item's linkUrl and appUrl for routing, and the converted
            // value for tracking; the context comes from the holder's item view.
            bindAppItem(view, value, {
                LinkRouter.openLink(holder.itemView.context, it.linkUrl, it.appUrl)
                trackCallBack(value)
            })
            // Row is index / 2 and column is index % 2, so index 5 lands in row 2, column 1.
            val spec: GridLayout.Spec = GridLayout.spec(index / 2)
            val spec2 = GridLayout.spec(index % 2)
            val layoutParams = GridLayout.LayoutParams(spec, spec2)
            layoutParams.width = itemWith
            layoutParams.bottomMargin = mGap
            grid.addView(view, layoutParams)
        }
    }

    /**
     * 绑定应用项数据。
     */
    fun bindAppItem(
        appView: View?,
        appData: BaseExchangeAreaRsp.Value,
        click: () -> Unit,
    ) {
        // A null view is skipped; each !! lookup below throws if the inflated layout lacks that
        // id.
        if (appView == null) return
        appView.findViewById<TextView>(R.id.tvTitle)!!.text = appData.title
        appView.findViewById<TextView>(R.id.tvDesc)!!.text = appData.desc
        val tvFeeType = appView.findViewById<TextView>(R.id.tvFee)!!
        // INVISIBLE rather than GONE keeps the fee row's space when the remark is null or empty.
        tvFeeType.visibility = if (TextUtils.isEmpty(appData.footRemark)) View.INVISIBLE else View.VISIBLE
        tvFeeType.text = appData.footRemark
        val isNew = appView.findViewById<TextView>(R.id.tvNew)!!

        val hasNewBadge = appData.isNew()

        // The badge shows only when the item is new and ItemStateManager has not yet marked its
        // appId.
        if (hasNewBadge) {
            val isHidden = ItemStateManager.isMarked(
                appView.context,
                appData.appId
            )
            isNew.visibility = if (isHidden) View.GONE else View.VISIBLE
        } else {
            isNew.visibility = View.GONE
        }

        val icon = appView.findViewById<ImageView>(R.id.ivIcon)
        AppImageLoader.loadWithConfig(
            icon,
            appData.image,
            imageConfig
        )
        // The badge view is passed along so the handler can hide it without another lookup.
        appView.setOnClickListener {
            onAppItemClick(click, appData, isNew, it)
        }
    }

    /**
     * 处理应用点击事件和"new"徽章隐藏。
     */
    private fun onAppItemClick(
        click: () -> Unit,
        appData: BaseExchangeAreaRsp.Value,
        isNew: TextView,
        it: View
    ) {
        // The caller's action runs for every click, before any badge handling.
        click()
        // 点击应用后，若该项带有"New"徽章，则隐藏该项目的徽章
        if (appData.isNew()) {
            // The view change and the refresh event happen only when ItemStateManager invokes this
            // callback.
            ItemStateManager.hideRedIcon(it.context, appData.appId) {
                isNew.visibility = View.GONE
                BusManager.post(HomeRefreshEvent(10002))
            }
        }
    }
}
