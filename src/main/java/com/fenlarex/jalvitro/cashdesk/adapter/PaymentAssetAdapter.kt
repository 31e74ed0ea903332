/*
 * Shows the payment methods and, when the list is folded, one extra row after them; every position
 * at or past items.size is that row. Tapping a method row changes the selection in the shared
 * items list and posts an event for the page. Tapping the extra row marks the list expanded and
 * asks the hosting CashDeskView, if the context is one, to append more methods. The list is the
 * caller's own, and getItems returns that same instance.
 */
package com.fenlarex.jalvitro.cashdesk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.fenlarex.jalvitro.cashdesk.event.RefreshPaymentAssertsEvent
import com.fenlarex.jalvitro.utils.BusManager
import unnamed.CashDeskView
import unnamed.TrackEventListener

/**
 * 收银台首页的支付方式列表。点一行即选中该支付方式（其余取消），并发 RefreshPaymentAssertsEvent；
 * 折叠且未展开时末尾多一行"更多支付方式"，点了由页面追加其余支付方式。
 */
class PaymentAssetAdapter(
    private val context: Context,
    private val items: MutableList<PaymentAssert>,
    private val payOrder: PayOrderEntity,
    private var selectedPayment: PaymentAssert?,
    private val collapsed: Boolean,
    private var listExpanded: Boolean,
    private val trackHelper: TrackEventListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    fun getItems(): MutableList<PaymentAssert> = items

    private fun hasMoreRow(): Boolean = collapsed && !listExpanded

    /**
     * For example, with three methods, folded and not expanded, the count is 4 and position 3 is
     * the extra row; once listExpanded is true the count is 3.
     */
    override fun getItemCount(): Int = items.size + if (hasMoreRow()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position >= items.size) TYPE_MORE else TYPE_ASSET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_MORE) R.layout.item_show_more else R.layout.item_cashdesk_payment_asset
        // Each holder is a bare wrapper, and its views are looked up by id on every bind.
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_MORE) {
            holder.itemView.setOnClickListener {
                listExpanded = true
                (context as? CashDeskView)?.appendPaymentAssets()
            }
            return
        }
        val asset = items[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.txtAssetName)?.text = asset.name
        // Not-enough assets show the server's tip; others show the balance line when asked to.
        val tip = if (!asset.isEnoughPay) asset.isEnoughTip else if (asset.showBalance) asset.balanceInfoTip else null
        itemView.findViewById<TextView>(R.id.txtAssetTip)?.apply {
            text = tip ?: ""
            // Both an empty tip and a null tip hide the line, so a row with no tip takes no space.
            visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // INVISIBLE rather than GONE, so the check mark keeps its space and the row does not shift
        // when the selection moves.
        itemView.findViewById<View>(R.id.ivAssetChecked)?.visibility =
            if (asset.isSelected) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener {
            trackHelper?.onButtonClick(asset.name)
            // Items are compared by identity, so only the tapped object is selected even if
            // another item equals it.
            items.forEach { it.setSelectedAndExpand(it === asset) }
            selectedPayment = asset
            BusManager.post(RefreshPaymentAssertsEvent(asset))
        }
    }

    companion object {
        private const val TYPE_ASSET = 0
        private const val TYPE_MORE = 1
    }
}
