/*
 * Previews a CMS page identified by name, key and id, using the same layout and fragment pattern
 * as the named-page activity. initView wraps R.id.ll in a CmsPageView and finds or creates a
 * TangramFragment under the tag "cmsPreviewContainer". requestPageData asks the repository's
 * openPage for the page, replaces a null floor list with an empty JSONArray and binds the result
 * before emitting it. The title is fixed for tracking, and page titles only change the header.
 */
package com.fenlarex.jalvitro.cms.ui

import android.content.Intent
import android.view.ViewGroup
import com.fenlarex.R
import com.fenlarex.jalvitro.cms.constants.RequestPage
import com.fenlarex.jalvitro.cms.entity.CmsPageData
import com.fenlarex.jalvitro.cms.ui.TangramFragment.BusSupportSubscriber
import com.fenlarex.jalvitro.cms.ui.TangramFragment.TitleListener
import com.fenlarex.jalvitro.cms.ui.TangramFragment.TrackInfoProvider
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.tmall.wireless.tangram.eventbus.Event
import io.reactivex.Observable
import org.json.JSONArray
import unnamed.BusRegistrar
import unnamed.CmsPageRepository
import unnamed.CmsPageView
import unnamed.DataProvider
import unnamed.FragmentUtils
import unnamed.LoginLabel
import unnamed.PageAnnotation

@PageAnnotation
@LoginLabel("CMS预览")
class CmsPreviewActivity : BaseActivity(), DataProvider, BusSupportSubscriber, TitleListener,
    TrackInfoProvider {

    private var containerView: ViewGroup? = null
    private var cmsPageView: CmsPageView? = null
    @JvmField
    var requestPageName: String? = null
    @JvmField
    var pageId: String? = null
    /**
     * pageId and pageKey are set from outside through their plain fields, and handleIntent adds no
     * parsing of its own.
     */
    @JvmField
    var pageKey: String? = null

    private var tangramFragment: TangramFragment? = null
    private val pageRepository: CmsPageRepository = CmsPageRepository()

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_cms_preview
    }

    override fun getTrackPageTitle(): String {
        // This fixed title is passed both to CmsPageView and to the repository request.
        return "CMS预览"
    }

    override fun initView() {
        super.initView()
        BusRegistrar.register(this)
        containerView = findViewById(R.id.ll)
        cmsPageView =
            CmsPageView(this, containerView!!, trackPageTitle)
        // tangramFragment is taken from an existing fragment with this tag, or assigned inside
        // this factory when it runs.
        tangramFragment = supportFragmentManager.findFragmentByTag("cmsPreviewContainer") as? TangramFragment
        FragmentUtils.findOrCreateFragment(supportFragmentManager, R.id.fl, "cmsPreviewContainer") {
            tangramFragment =
                TangramFragment.newInstance(0, null)
            tangramFragment!!
        }
    }

    override fun handleTabSelectedEvent(event: Event) {
        if (tangramFragment != null && tangramFragment!!.isAdded) {
            tangramFragment!!.handleTabSelectedEvent(event)
        }
    }

    override fun setPageTitle(title: String) {
        setHeadTitle(title)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
    }


    override fun requestPageData(): Observable<CmsPageData> {
        return pageRepository
            .openPage(
                (requestPageName ?: RequestPage.MARKET.requestPageName)!!,
                pageKey,
                pageId,
                trackPageTitle
            )
            .map { cmsPageData ->
                if (cmsPageData.floors == null) {
                    cmsPageData.floors = JSONArray()
                }
                // Unlike the named-page activity, this throws if requestPageData runs before
                // initView has created the view.
                cmsPageView!!.bindData(cmsPageData)
                cmsPageData
            }
    }
}
