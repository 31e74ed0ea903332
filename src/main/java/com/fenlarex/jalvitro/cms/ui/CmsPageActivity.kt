/*
 * Shows a CMS page that is loaded by name, inside a TangramFragment. initView sets the header,
 * wraps the R.id.ll container in a CmsPageView and finds or creates the fragment under the tag
 * "cmsPageContainer" in the R.id.fl slot. requestPageData fetches the page from CmsPageRepository,
 * stores its title, makes sure the floor list is not null and binds the data to the view before
 * passing it on. Tab-selected events go to the fragment only while it is attached. On failure the
 * activity either shows the helper's error state or, for one API error code, puts a web page in
 * place of the fragment.
 */
package com.fenlarex.jalvitro.cms.ui

import android.view.ViewGroup
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.constants.RequestPage
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.cms.ui.TangramFragment.BusSupportSubscriber
import com.fenlarex.jalvitro.cms.ui.TangramFragment.PageStateListener
import com.fenlarex.jalvitro.cms.ui.TangramFragment.TitleListener
import com.fenlarex.jalvitro.cms.ui.TangramFragment.TrackInfoProvider
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.common.web.ui.WebFragment
import com.tmall.wireless.tangram.eventbus.Event
import io.reactivex.Observable
import org.json.JSONArray
import unnamed.BusRegistrar
import unnamed.CmsPageRepository
import unnamed.CmsPageView
import unnamed.DataProvider
import unnamed.FragmentReplacer
import unnamed.FragmentUtils
import unnamed.PageAnnotation
import unnamed.PageView

@PageAnnotation
class CmsPageActivity : BaseActivity(), PageView, DataProvider, BusSupportSubscriber, TitleListener,
    PageStateListener, TrackInfoProvider {

    private var containerView: ViewGroup? = null
    private var cmsPageView: CmsPageView? = null
    @JvmField
    var requestPageName: String? = null
    @JvmField
    var pageTitle: String? = null
    private var tangramFragment: TangramFragment? = null
    private val pageRepository: CmsPageRepository = CmsPageRepository()

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_cms_page
    }

    override fun getTrackPageTitle(): String {
        return pageTitle ?: ""
    }


    override fun initView() {
        super.initView()
        BusRegistrar.register(this)
        setHeadTitle(pageTitle)
        containerView = findViewById(R.id.ll)
        cmsPageView = CmsPageView(this, containerView!!, trackPageTitle)
        tangramFragment = supportFragmentManager.findFragmentByTag("cmsPageContainer") as? TangramFragment
        FragmentUtils.findOrCreateFragment(supportFragmentManager, R.id.fl, "cmsPageContainer") {
            // tangramFragment is taken from an existing fragment with this tag above, or assigned
            // here when this factory runs.
            tangramFragment = TangramFragment.newInstance(0, requestPageName)
            tangramFragment!!
        }
    }

    override fun handleTabSelectedEvent(event: Event) {
        // Events are forwarded only while the fragment is added to this activity. Before that, or
        // after it is replaced by the web fragment, they are dropped.
        if (tangramFragment != null && tangramFragment!!.isAdded) {
            tangramFragment!!.handleTabSelectedEvent(event)
        }
    }

    override fun setPageTitle(title: String) {
        // This updates both the stored title and the header. The map in requestPageData only
        // stores the title.
        pageTitle = title
        setHeadTitle(title)
    }

    override fun setPageBgColor(color: String) {
        containerView?.setBackgroundColor(ColorUtils.parseColor(color))
    }

    override fun requestPageData(): Observable<CmsPageData> {
        return pageRepository
            .openNamedPage(
                (requestPageName ?: RequestPage.MARKET.requestPageName)!!, trackPageTitle
            )
            .map { cmsPageData ->
                cmsPageData.title?.let {
                    pageTitle = it
                }
                // Swaps a missing floor list for an empty JSONArray, so the bound view and later
                // subscribers always get a non-null array.
                if (cmsPageData.floors == null) {
                    cmsPageData.floors = JSONArray()
                }
                // The safe call skips binding if initView has not yet created the view. The data
                // is still emitted.
                cmsPageView?.bindData(cmsPageData)
                cmsPageData
            }
    }

    override fun onEmptyShown() {
        pageHelper.showEmpty()
    }

    override fun onContentLoaded() {
    }

    override fun onErrorShown(t: Throwable?) {
        // For this error code the page is shown by the web CMS page instead
        if (t != null && t is ApiException && t.code == 1008310021) {
            // For example, requestPageName "sale" gives webRouteUrl +
            // "/cms/page?is_wap=true&name=sale&no_data=1".
            val page = UriHelper.webRouteUrl + "/cms/page?is_wap=true&name=" +
                    requestPageName + "&no_data=1"
            // Replaces whatever is in R.id.fl, the same slot that held the TangramFragment.
            FragmentReplacer.replaceFragment(
                this, R.id.fl, WebFragment.newInstance(
                    page,
                    true
                )
            )
        } else {
            pageHelper.showError()
        }
    }

    companion object
}
