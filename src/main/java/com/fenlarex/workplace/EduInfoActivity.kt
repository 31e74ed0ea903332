/*
 * Education area screen. A WorkEduPresenter bound to this activity loads assets with a null
 * argument from initData. The same call is made again from the retry listener of the page helper.
 */
package com.fenlarex.workplace

import com.fenlarex.home.activity.BaseHomeMultiAssetAreaActivity
import com.fenlarex.workplace.presenter.WorkEduPresenter
import unnamed.EmptyStatePresenter
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.StateView

/**
* 教育专区
*/
@PageAnnotation
@LoginLabel("教育专区")
class EduInfoActivity : BaseHomeMultiAssetAreaActivity() {

    private var pageHelper: StateView? = null
    private val presenter = WorkEduPresenter(this)

    /**
     * The EmptyStatePresenter is built on the first call over binding.contentView; every later
     * call returns that same instance.
     */
    override fun getPageHelper(): StateView? {
        if (pageHelper == null) {
            pageHelper = EmptyStatePresenter(binding.contentView)
        }
        return pageHelper
    }

    override fun initData() {
        super.initData()
        presenter.loadAssets(null)
    }

    override fun initView() {
        super.initView()
        getPageHelper()?.setOnRetryListener { presenter.loadAssets(null) }
    }
}
