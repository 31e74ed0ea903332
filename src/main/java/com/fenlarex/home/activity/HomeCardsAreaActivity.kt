/*
 * Card exchange-area screen that reads a type from the launch intent and asks its presenter to
 * load that area, both at start and from either retry control.
 */
package com.fenlarex.home.activity

import android.content.Intent
import com.fenlarex.home.presenter.HomeCardsAreaPresenter
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation

@PageAnnotation
@LoginLabel("首页电子卡券兑换区")
class HomeCardsAreaActivity : BaseHomeMultiAssetAreaActivity() {

    /**
     * This is null when handleIntent receives a null intent, and 0 when the "type" extra is
     * missing.
     */
    @JvmField
    var cardType: Int? = 0

    /**
     * This is lateinit, so getCardsPresenter throws if nothing has assigned it before initData or
     * a retry runs.
     */
    @NullableField
    lateinit var mCardsPresenter: HomeCardsAreaPresenter

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        cardType = intent?.getIntExtra("type", 0)
    }

    override fun initData() {
        super.initData()
        getCardsPresenter().loadCardsArea(cardType)
    }

    override fun initView() {
        super.initView()
        // The status layout and the page helper both retry with the same cardType.
        binding.statusLayout.setRetryListener {
            getCardsPresenter().loadCardsArea(cardType)
        }
        pageHelper.setOnRetryClickListener {
            getCardsPresenter().loadCardsArea(cardType)
        }
    }

    fun getCardsPresenter(): HomeCardsAreaPresenter = mCardsPresenter
}
