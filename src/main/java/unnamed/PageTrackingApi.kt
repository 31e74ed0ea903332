/*
 * Page-tracking operations that open pages or tabs and emit their data through RxJava Observables.
 */
package unnamed

import com.fenlarex.jalvitro.cms.entity.CmsPageData
import io.reactivex.Observable
import org.json.JSONArray

/**
 * 页面跟踪业务接口
 */
interface PageTrackingApi {
    fun openPage(pageId: String, enterpriseId: String?, type: String?, trackPageName: String): Observable<CmsPageData>
    /**
     * The emitted JSONArray may be null.
     */
    fun openTab(tabId: String): Observable<JSONArray?>
    fun openNamedPage(pageName: String, trackPageName: String): Observable<CmsPageData>
}
