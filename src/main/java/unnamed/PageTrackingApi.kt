package unnamed

import io.reactivex.Observable

/**
 * 页面跟踪业务接口
 */
interface PageTrackingApi {
    /**
     * Each call returns an Observable whose element type is left unspecified.
     */
    fun openPage(pageId: String, enterpriseId: String, type: String, trackPageName: String): Observable<*>
    fun openTab(tabId: String): Observable<*>
    fun openNamedPage(pageName: String, trackPageName: String): Observable<*>
}
