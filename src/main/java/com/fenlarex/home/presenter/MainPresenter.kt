package com.fenlarex.home.presenter

import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import okhttp3.OkHttpClient
import android.text.TextUtils
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.mine.entities.MessageUnreadNumEntity
import com.fenlarex.mine.entities.resp.HomeIconResponse
import com.fenlarex.mine.entities.resp.SurveyDataEntity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.jalvitro.config.ConfigUtils
import com.fenlarex.home.contract.HomeTheme
import unnamed.ApiClient
import unnamed.CommonApiRepository
import unnamed.HomeThemeCache
import unnamed.MainContract
import unnamed.MainScheduler
import unnamed.SplashSceneHelper

/**
 * The main screen's requests: the enterprise's bottom tabs and tab bar theme, the unread message
 * count and the global survey.
 */
class MainPresenter(view: MainContract.MainView) : BasePresenter<MainContract.MainView>(view) {

    /**
     * Loads the bottom tabs (api/v1/home/icon) and hands them to the view with the tab bar's
     * background. A failed request still gives the view the four built-in tabs, so the main
     * screen always has its tabs. [type] is passed through: 1001 on start, 1002 on a theme reload.
     */
    fun loadHomeTabIcon(type: Int) {
        addSubscription(ApiClient.getInstance().get(HOME_ICON_URL, HomeIconResponse::class.java)
            .onErrorReturn { e ->
                LogUtil.e(TAG, "tab config failed: $e")
                HomeIconResponse()
            }
            .doOnNext { response -> applyTabs(response, type) })
    }

    private fun applyTabs(response: HomeIconResponse, type: Int) {
        HomeThemeCache.refreshThemes(response)
        HomeTheme.update(response)
        val tabs = response.getGetTabPages()
        if (response.isBackgroundIcon) {
            mView.showLaunchImage(response.tabBarBackgroundImage!!)
        } else {
            mView.hideLaunchImage()
            if (response.isBackgroundColor) {
                mView.setTabBarColor(response.tabBarBackgroundColor!!)
            }
        }
        mView.onTabsLoaded(tabs, tabs.size == 4, type)
    }

    /** Loads the unread message count for the message icon and the app badge. */
    fun loadUnreadMessages() {
        addSubscription(ApiClient.getInstance().get(UNREAD_URL, MessageUnreadNumEntity::class.java)
            .doOnNext { mView.onUnreadCountChanged(it) })
    }

    /**
     * Asks whether a survey is running; when it is, the popup shows after the survey's delay
     * (seconds).
     */
    fun loadSurvey() {
        addSubscription(ApiClient.getInstance().get(SURVEY_URL, SurveyDataEntity::class.java)
            .filter { !TextUtils.isEmpty(it.linkUrl) }
            .flatMap { Observable.just(it).delay(it.delay, TimeUnit.SECONDS) }
            .observeOn(MainScheduler.mainThread())
            .doOnNext { mView.showSurveyPopup(it) })
    }

    /**
     * Refreshes the splash page profile (api/v1/common/splash); SplashSceneHelper picks the page
     * the next start shows from it. A failed request keeps the stored one.
     */
    fun loadSplashProfile() {
        addSubscription(CommonApiRepository().splash()
            .doOnNext { SplashSceneHelper.instance.saveProfile(mView.context, it) }
            .onErrorResumeNext(Observable.empty()))
    }

    /** Fetches the app config (ConfigUtils) again when the main screen opens. */
    fun prefetchData() {
        addSubscription(ConfigUtils.getInstance().request()
            .onErrorResumeNext(Observable.empty()))
    }

    /**
     * Loads the page of the article the user just read, ahead of its next open: the body is
     * dropped, the request warms the connection and the caches on the way. Failures are ignored.
     */
    fun prefetchArticle(article: String?) {
        if (article.isNullOrEmpty()) return
        addSubscription(Observable.fromCallable {
            OkHttpClient().newCall(Request.Builder().url(article).build()).execute().close()
        }.subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty()))
    }

    companion object {
        private const val TAG = "MainPresenter"
        const val HOME_ICON_URL = "api/v1/home/icon"
        const val UNREAD_URL = "api/v1/message/unread_num"
        const val SURVEY_URL = "api/v1/common/global_survey"
    }
}
