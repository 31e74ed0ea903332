/*
 * Drives the personal-center screen. loadMyCenter starts a profile fetch for the header, then
 * subscribes to the center data and fills each section between showDataBefore and showDataAfter. A
 * flag records whether any center load has succeeded, so a later failed refresh keeps the existing
 * content instead of showing the error page. Logout shows a loading indicator and hides it on both
 * outcomes.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.StringUtils
import com.fenlarex.mine.entities.MyCenterEntity
import unnamed.MineRepository
import unnamed.MyCenterContract
import unnamed.RxTransformers
import unnamed.UserSession

class MinePresenter(iBaseView: MyCenterContract.MyCenterView) : BasePresenter<MyCenterContract.MyCenterView>(iBaseView), MyCenterContract.Markers {
    private val mineRepository = MineRepository()

    /**
     * Stays true until the first successful center response. The error state replaces the page
     * only while it is true.
     */
    private var isFirstLoad = true // 是否是第一次加载数据

    override fun doLoginOut() {
        // The indicator shown here is hidden in both the next and the error callbacks below.
        view.loadingHelper.showLoading()
        addSubscription(mineRepository.logout()
                .doOnNext {
                    view.loadingHelper.hideLoading()
                    view.doLoginOut()
                }
                .doOnError {
                    view.loadingHelper.hideLoading()
                })
    }

    override fun loadMyCenter(isRequestUserInfo:Boolean) {
        // The profile request runs alongside the center request below, and neither waits for the
        // other. The profile fills only the header fields, while the center data fills the
        // sections.
        loadUserProfile(isRequestUserInfo)

        subscribeWithRzObserver(mineRepository.myCenter
                .doFinally {
                    view.setRefreshComplete()
                }
                .doOnNext {
                    isFirstLoad = false
                    view.setRefreshComplete()
                    view.pageHelper.showContent()

                    view.showDataBefore()

                    view.optionCustomerServiceUrl(it.customerServiceUrl)

                    if (isSurveyEntryVisible(it!!)) {
                        // 显示问卷入口
                        view.showSurveyEntry(it.appSurveyEntryImage!!, it.appSurveyEntryUrl!!)
                    } else {
                        view.hideSurveyEntry()
                    }
                    if (it.isShowSignEntry) {
                        // 显示签到入口
                        view.showSignEntry(it.signEntry?.imageUrl!!,it.signEntry.linkUrl!!)
                    } else {
                        view.hideSignEntry()
                    }

                    if (it.isFootprintHide) {
                        //  隐藏我的足迹
                        view.hideFootprint()
                    }
                    val oaManagers = it.getOaManagers(view.context)
                    // With two or more managers the list entry is notified, and with exactly one
                    // the single entry gets index 0. An empty list leaves both entries untouched.
                    if (oaManagers.size > 1) {
                        view.notifyOaManagersEntryDataSetChanged(oaManagers)
                    } else if (oaManagers.size > 0) {
                        view.notifySingleEntryDataSetChanged(oaManagers[0])
                    }
                    //资产模块
                    if (!it.assets.isNullOrEmpty()) {
                        view.notifyRvPropertyDataSetChanged(it.assets!!, it.assetsTitle, it.myBlessingUrl)
                    }
                    //订单
                    view.addOrderListItem(it.orderRefundNumber)
                    //已领卡券
                    if (!it.cardPackage.isNullOrEmpty()) {
                        view.notifyRvCardsDataSetChanged(it.cardPackage!!)
                    }
                    //Banner
                    if (!it.banners.isNullOrEmpty()) {
                        view.notifyBannerDataSetChanged(it.banners)
                    }
                    //聚合页入口
                    if (!it.aggregations.isNullOrEmpty()) {
                        view.notifyAggregationsDataSetChanged(it.aggregations!!)
                    }
                    // 我的激励
                    if (it.encourages != null && !it.encourages.items.isNullOrEmpty()) {
                        it.encourages.let { encourages ->
                            encourages.items?.apply {
                                add(0, MyCenterEntity.Encourages.Encourage(
                                    encourages.title,
                                    encourages.iconImage,
                                    encourages.linkUrl,
                                    4015
                                ))
                                view.notifyEncouragesDataSetChanged(this)
                            }
                        }
                    }
                    // 企业特权
                    if (!it.privileges.isNullOrEmpty()) {
                        view.notifyRvPrivilegeDataSetChanged(it.privileges!!)
                    }
                    // 为我提供的服务
                    if (!it.services.isNullOrEmpty()) {
                        view.notifyToolsDataSetChanged(it.services!!)
                    }
                    // 试用账号展示退出按钮
                    view.showTryAccountLogoutButton()
                    view.showDataAfter()

                    view.showFloatingButton() // 展示悬浮按钮
                }
                .doOnDispose {
                    view.setRefreshComplete()
                }
                .doOnError{
                    view.setRefreshComplete()
                    if(isFirstLoad){
                        view.pageHelper.showError(it)
                    }

                }
                .compose(RxTransformers.bindContext(view.context)))
    }

    /**
     * 判断是否可以展示问卷调查入口
     *
     * @param myCenterEntity 数据
     * @return true可以展示，false不展示
     */
    private fun isSurveyEntryVisible(myCenterEntity: MyCenterEntity): Boolean {
        // 体验帐号，不可展示问卷调查
        val isExperience: Boolean = UserSession.getInstance().profile.isExperienceAccount()
        // Both conditions must hold; for example, isShowSurveyEntry true with an experience
        // account gives false, so the entry is hidden.
        return myCenterEntity.isShowSurveyEntry && !isExperience
    }


    /**
     * Fills the header from the profile stream, passing the name, company and avatar through
     * StringUtils.obtainNoNullText. The company is shown only when atWork equals 1; any other
     * value sets an empty string.
     */
    private fun loadUserProfile(isRequestUserInfo: Boolean) {
        addSubscription(UserSession.getInstance().fetchProfile(isRequestUserInfo)
                .doOnNext {
                    if (view != null) {
                        view.setTvMineName(StringUtils.obtainNoNullText(it.name))
                        val enterpriseName = if (it.atWork == 1) StringUtils.obtainNoNullText(it.enterpriseName) else ""
                        view.setTvCompany(enterpriseName)
                        view.setIvMineIcon(StringUtils.obtainNoNullText(it.avatar))
                        view.showAdvisoryButton(it.tryOutUserLinkUrl)
                    }
                })
    }

    override fun openMyInfo() {
        view.startMyInfoActivity()
    }

}
