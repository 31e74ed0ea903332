package unnamed

import com.fenlarex.jalvitro.cms.entity.CmsPageData
import io.reactivex.Observable

/**
 * Supplies the CMS page that a TangramFragment below it renders; each call starts a new request.
 */
interface DataProvider {
    fun requestPageData(): Observable<CmsPageData>
}
