/*
 * Shopping exchange-area screen that keeps the launch intent's type in areaType. That value is
 * passed to the presenter's loadAssets on start and when the status layout's retry is tapped.
 */
package com.fenlarex.home.activity

import android.content.Intent
import com.fenlarex.home.presenter.HomeShoppingAreaPresenter
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation

@PageAnnotation
@LoginLabel("首页热门应用兑换区")
class HomeShoppingAreaActivity : BaseHomeMultiAssetAreaActivity() {

    /**
     * This is null for a null intent, and 0 when "type" is absent.
     */
    @JvmField
    var areaType: Int? = 0

    /**
     * This is lateinit, so getShopPresenter throws until it has been assigned.
     */
    @NullableField
    lateinit var mShopPresenter: HomeShoppingAreaPresenter

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        areaType = intent?.getIntExtra("type", 0)
    }

    fun getShopPresenter(): HomeShoppingAreaPresenter = mShopPresenter

    override fun initData() {
        super.initData()
        // loadAssets receives whatever areaType holds at this point, which is 0 if handleIntent
        // has not set it.
        getShopPresenter().loadAssets(areaType)
    }

    override fun initView() {
        super.initView()
        binding.statusLayout.setRetryListener {
            getShopPresenter().loadAssets(areaType)
        }
    }
}
