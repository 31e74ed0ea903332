/*
 * Shows the exchange area for one quota on top of BaseHomeMultiAssetAreaActivity. handleIntent
 * stores the "id" extra (0 when absent) in mQuotaId. initData and the retry listener both load the
 * area for that id through the presenter. getPageHelper creates its EmptyStatePresenter over
 * contentLayout on first use and returns the same one afterwards.
 */
package com.fenlarex.mine.activity

import android.content.Intent
import com.fenlarex.home.activity.BaseHomeMultiAssetAreaActivity
import com.fenlarex.mine.presenter.LimitPlusExchangeAreaPresenter
import unnamed.Bindable
import unnamed.EmptyStatePresenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.StateView

@LoginLabel("示例自营兑换区")
@PageAnnotation
class LimitPlusExchangeAreaActivity : BaseHomeMultiAssetAreaActivity() {

    private var mPageHelper: StateView? = null

    @Bindable
    @JvmField
    var mQuotaId: Int = 0

    private val mPresenter = LimitPlusExchangeAreaPresenter(this@LimitPlusExchangeAreaActivity)

    override fun isShowPaymentPrompt() = true

    override fun handleIntent(intent: Intent) {
        mQuotaId = intent.getIntExtra("id", 0)
    }

    override fun getPageHelper(): StateView? {
        if (mPageHelper == null) {
            mPageHelper = EmptyStatePresenter(binding.contentLayout)
        }
        return mPageHelper
    }

    override fun initData() {
        super.initData()
        mPresenter.loadAreaByAssetType(mQuotaId)
    }

    override fun initView() {
        super.initView()
        pageHelper?.setOnRetryListener {
            mPresenter.loadAreaByAssetType(mQuotaId)
        }
    }

}
