/*
 * Shows one transaction's details. handleIntent reads nothing from the intent itself and only
 * calls Injector.inject on this activity. initData asks mPresenter to load the detail for id and
 * type. As the DealDetailContract.View, the activity receives the result in showDealDetail, which
 * sets the header title and the top text fields and then rebuilds llDetails with one key/value row
 * per entry from optionDetails.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import android.view.LayoutInflater
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.databinding.ActivityDealDetailsBinding
import com.fenlarex.mine.entities.resp.DealDetailRsp
import com.fenlarex.mine.presenter.DealDetailsPresenter
import unnamed.Bindable
import unnamed.DealDetailContract
import unnamed.Injector
import unnamed.KeyValueItemBinding
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

/**
 * 交易明细详情
 */
@PageAnnotation
@LoginLabel("收支明细")
class DealDetailsActivity : BaseActivity(), DealDetailContract.View {

    @Bindable
    var id = 0

    @Bindable
    var type = 0

    @Bindable
    var name: String? = ""

    @NullableField
    lateinit var mPresenter: DealDetailsPresenter

    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityDealDetailsBinding.bind(requireActivityContentView(activity))
    }

    override fun getLayoutResourceId() = R.layout.activity_deal_details

    override fun handleIntent(intent: Intent?) {
        Injector.inject(this)
    }

    override fun initData() {
        mPresenter.loadDealDetail(id, type)
    }

    /**
     * All values are stored as strings; a null name becomes the text "null".
     */
    override fun registerPageProperties(): MutableMap<String, Any> = super.registerPageProperties().also {
        it["id"] = id.toString()
        it["type"] = type.toString()
        it["name"] = name.toString()
    }

    /**
     * LinkedHashMap keeps insertion order, so the rows appear as balance (only when non-null),
     * then time, type and detail, then assistantDetail under an empty key. If two labels resolve
     * to the same text, the later value replaces the earlier one.
     */
    private fun optionDetails(dealDetailRsp: DealDetailRsp): LinkedHashMap<String, String> {
        val detailsMap = LinkedHashMap<String, String>()
        dealDetailRsp.balance?.let {
            detailsMap[getString(R.string.string_balance)] = it
        }

        detailsMap.putAll(
                mapOf(
                        getString(R.string.string_time) to DateTimeUtil.formatDate(dealDetailRsp.dealTime),
                        getString(R.string.string_type) to dealDetailRsp.kind,
                        getString(R.string.string_detail) to dealDetailRsp.detail
                )
        )
        dealDetailRsp.assistantDetail?.let {
            detailsMap[""] = it
        }
        return detailsMap
    }

    override fun showDealDetail(dealDetailRsp: DealDetailRsp) {
        setHeadTitle(
                getString(dealDetailRsp.dealTypeOfTitleRes())
        )
        binding.tvTradingSide.text = dealDetailRsp.tradingSide
        binding.tvAmount.text = dealDetailRsp.amount
        binding.tvTag.text = dealDetailRsp.tag
        val detailsMap = optionDetails(dealDetailRsp)
        // Clearing first means repeated calls replace the rows instead of adding duplicates.
        binding.llDetails.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for ((key, value) in detailsMap) {
            // Passing llDetails with attach false gives the row its layout params; addView then
            // attaches it in map order.
            val item = KeyValueItemBinding.inflate(inflater, binding.llDetails, false)
            item.key.text = key
            item.value.text = value
            binding.llDetails.addView(item.root)
        }
    }

    override fun showObtainError() {
    }

}
