/*
 * Custom RelativeLayout that shows an order's amount breakdown for a chosen payment. A constructor
 * inflates the breakdown layout into mAnchorView. The caller then sets mPayOrder, mSelectedPayment
 * and the close listener, and calls bindViews. bindViews fills in the amounts, shows only the rows
 * that apply and adds mAnchorView as a child. Taps on the close button or the content area go to
 * the listener set through setRemoveGuideListener, and onLayout re-places the child at its
 * measured size.
 */
package com.fenlarex.jalvitro.cashdesk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PaymentAssert
import com.fenlarex.jalvitro.gatui.views.IconFontView

import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds

class OrderDetailListView : RelativeLayout {

    private val tag = "orderlist"

    /**
     * Root of the inflated breakdown layout; bindViews fills its rows and adds it as this view's
     * child.
     */
    lateinit var mAnchorView: View
    /**
     * Lateinit, so it must be set through setRemoveGuideListener before the close button or
     * content area is tapped, or reading it throws.
     */
    lateinit var removeGuideOnClickListener: OnClickListener

    /**
     * Source of the order total for txtTotal and txtOrderPrice; it is read only in bindViews, so
     * set it first.
     */
    var mPayOrder: PayOrderEntity? = null

    /**
     * Chosen payment; when null, bindViews leaves every detail row and separator as the layout
     * defines them, and txtTotal keeps the order total.
     */
    var mSelectedPayment: PaymentAssert? = null


    /**
     * 设置关闭按钮和内容区域被点击时回调的监听
     */
    fun setRemoveGuideListener(listener: OnClickListener) {
        this.removeGuideOnClickListener = listener
    }

    constructor(context: Context) : this(context, null) {
        inflateAnchorView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        inflateAnchorView()
    }

    /**
     * Inflates nothing; when this constructor is used directly, call inflateAnchorView before
     * bindViews.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun inflateAnchorView() {
        // Inflated with no parent, so the layout root's own params are not applied; bindViews
        // supplies MATCH_PARENT params when adding it.
        mAnchorView = LayoutInflater.from(context).inflate(LayoutIds.view_order_detail_list, null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun getTAG(): String {
        return tag
    }

    /**
     * 将订单金额和所选支付方式的明细填入视图并添加到布局中
     */
    fun bindViews() {
        mAnchorView?.let {
            it.findViewById<TextView>(ViewIds.txtTotal)?.text = mPayOrder?.totalAmountStr.toString()
            it.findViewById<RelativeLayout>(ViewIds.rltTotal)?.setOnClickListener {
                onTotalClicked(it)
            }
            it.findViewById<TextView>(ViewIds.txtOrderPrice)?.text = mPayOrder?.totalAmountStr.toString()
            it.findViewById<RelativeLayout>(ViewIds.rltOrderPrice)?.setOnClickListener {
                onOrderPriceClicked(it)
            }
            it.findViewById<RelativeLayout>(ViewIds.rltDetailList)?.setOnClickListener { onDetailListClicked(it) }
            it.findViewById<IconFontView>(ViewIds.btnClose)?.setOnClickListener { onCloseClicked(it) }
            // Unlike the other lookups this one uses !!, so the layout must contain lltContains.
            it.findViewById<LinearLayout>(ViewIds.lltContains)!!.setOnClickListener { onContainsClicked(it) }

            mSelectedPayment?.let { itR ->
                val hasOtherPay = itR.hasOtherPayAmount
                // Each row is shown only when its flag is set; hidden rows still get their text
                // and click handler.
                it.findViewById<RelativeLayout>(ViewIds.rltCashPay)?.visibility = if (hasOtherPay) View.VISIBLE else View.GONE
                it.findViewById<RelativeLayout>(ViewIds.rltCashPay)?.setOnClickListener { onCashPayClicked(it) }
                it.findViewById<TextView>(ViewIds.txtCashPay)?.text = itR.otherPayAmountStr.toString()

                val hasCashBalance = itR.hasCashCharge
                it.findViewById<RelativeLayout>(ViewIds.rltCashBalance)?.visibility = if (hasCashBalance) View.VISIBLE else View.GONE
                it.findViewById<RelativeLayout>(ViewIds.rltCashBalance)?.setOnClickListener { onCashBalanceClicked(it) }
                it.findViewById<TextView>(ViewIds.txtCashBalance)?.text = itR.getCashPayAmountStr().toString()

                // The asset row appears only for a payment that has a balance and is not the cash
                // type.
                val hasAssetPay = itR.hasBalance && !itR.isCashType()
                it.findViewById<RelativeLayout>(ViewIds.rltAssetPay)?.visibility = if (hasAssetPay) View.VISIBLE else View.GONE
                it.findViewById<RelativeLayout>(ViewIds.rltAssetPay)?.setOnClickListener { onAssetPayClicked(it) }
                it.findViewById<TextView>(ViewIds.labAssetPay)?.text = context.resources.getString(StringIds.string_assert_name, itR.name)


                val feeAmount = itR.feeAmount
                var feeDesc = context.resources.getString(StringIds.string_detail_list_fee_desc, feeAmount)
                // With a fee, the formatted fee text and the asset amount are joined into one
                // string; without a fee, only the amount is shown.
                it.findViewById<TextView>(ViewIds.txtAssetPay)?.text = if (itR.hasFee) feeDesc + itR.assetPayAmountStr else itR.assetPayAmountStr.toString()
                // Overwrites the order total set above, so with a selected payment txtTotal shows
                // the total asset pay amount.
                it.findViewById<TextView>(ViewIds.txtTotal)?.text = itR.totalAssetPayAmountStr.toString()

                //红包
                val hasRedPacket = itR.isMarket && itR.isExistsAvailableMarket && itR.selectedMarketInstrument != null
                it.findViewById<RelativeLayout>(ViewIds.rltRedPacket)?.visibility = if (hasRedPacket) View.VISIBLE else View.GONE
                it.findViewById<RelativeLayout>(ViewIds.rltRedPacket)?.setOnClickListener { onRedPacketClicked(it) }
                it.findViewById<TextView>(ViewIds.txtRedPacket)?.text = "-" + itR.selectedMarketInstrument?.getAmountStr()


                val hasDiscountAmount = itR.hasDiscountAmount
                it.findViewById<RelativeLayout>(ViewIds.rltDiscount)?.visibility = if (hasDiscountAmount) View.VISIBLE else View.GONE
                it.findViewById<RelativeLayout>(ViewIds.rltDiscount)?.setOnClickListener { onDiscountClicked(it) }
                it.findViewById<TextView>(ViewIds.txtDiscount)?.text = "-" + itR.discountAmountStr

                // 分隔线只在两组明细都有内容时显示
                it.findViewById<RelativeLayout>(ViewIds.bgLine2)!!.visibility = if (!hasRedPacket && !hasDiscountAmount || !hasOtherPay && !hasCashBalance && !hasAssetPay) GONE else VISIBLE
                it.findViewById<RelativeLayout>(ViewIds.bgLine2)?.setOnClickListener { onLine2Clicked(it) }

                it.findViewById<RelativeLayout>(ViewIds.bgLine3)!!.visibility =
                        if (it.findViewById<RelativeLayout>(ViewIds.bgLine2)!!.visibility == GONE && !hasOtherPay && !hasCashBalance && !hasAssetPay
                                || it.findViewById<RelativeLayout>(ViewIds.bgLine2)!!.visibility == VISIBLE && !hasRedPacket && !hasDiscountAmount) GONE else VISIBLE
                it.findViewById<RelativeLayout>(ViewIds.bgLine3)?.setOnClickListener { onLine3Clicked(it) }
            }
        }
        var anchorParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Adds the inflated view as a child, so run bindViews once per inflated view, because a
        // view that already has a parent cannot be added again.
        addView(mAnchorView, anchorParams)
    }


    private fun onTotalClicked(view: View) {
    }

    private fun onOrderPriceClicked(view: View) {
    }

    private fun onLine2Clicked(view: View) {
    }

    private fun onLine3Clicked(view: View) {
    }

    private fun onCashPayClicked(view: View) {
    }

    private fun onCashBalanceClicked(view: View) {

    }

    private fun onAssetPayClicked(view: View) {
    }

    private fun onRedPacketClicked(view: View) {
    }

    private fun onDiscountClicked(view: View) {
    }

    private fun onDetailListClicked(view: View) {
    }

    /**
     * The close button and the content area both forward the tapped view to the same listener.
     */
    private fun onCloseClicked(view: View) {
        removeGuideOnClickListener?.onClick(view)
    }

    private fun onContainsClicked(view: View) {
        removeGuideOnClickListener?.onClick(view)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After RelativeLayout positions its children, the anchor is re-laid at its own left and
        // top with its measured width and height.
        mAnchorView?.let {
            it.layout(it.left, it.top, it.left + it.measuredWidth, it.top + it.measuredHeight)
        }
    }

}
