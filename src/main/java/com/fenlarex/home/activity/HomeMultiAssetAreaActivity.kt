/*
 * Opens the multi-asset exchange area for the zone type given in the "type" intent extra, which
 * defaults to 0. It loads assets through the presenter on first data load and again whenever the
 * status layout's retry is tapped.
 */
package com.fenlarex.home.activity

import android.content.Intent
import android.view.View
import com.fenlarex.home.presenter.HomeMultiAssetAreaPresenter
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation

@LoginLabel(value = "首页多资产兑换区")
@PageAnnotation
class HomeMultiAssetAreaActivity : BaseHomeMultiAssetAreaActivity() {

    @JvmField
    var type: Int = 0

    @NullableField
    public lateinit var mPresenter: HomeMultiAssetAreaPresenter

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A null intent or a missing extra both give 0.
        type = intent?.getIntExtra("type", 0) ?: 0
    }

    override fun initData() {
        super.initData()
        mPresenter.loadMultiAssets(type)
    }

    private fun onActionClick(v: View) {
        mPresenter.loadMultiAssets(type)
    }

    override fun initView() {
        super.initView()
        binding.statusLayout.setRetryListener { v: View -> onActionClick(v) }
    }

}
