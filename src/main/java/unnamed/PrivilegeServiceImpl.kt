package unnamed

import com.fenlarex.privilege.entities.PrivilegeInfo
import com.fenlarex.privilege.entities.StaggeredGridInfo
import io.reactivex.Observable

/**
 * PrivilegeService over the app's API client. No file names these paths; they are this build's
 * (README).
 */
class PrivilegeServiceImpl : PrivilegeService {

    override fun getPrivilegeInfo(): Observable<PrivilegeInfo> =
        ApiClient.getInstance().post(PRIVILEGE_INFO_URL, PrivilegeInfo::class.java)

    override fun getPinterest(pageNo: Int): Observable<StaggeredGridInfo> =
        ApiClient.getInstance().postParams(PINTEREST_URL, mapOf("page_no" to pageNo), StaggeredGridInfo::class.java)

    companion object {
        const val PRIVILEGE_INFO_URL = "api/v1/privilege/index"
        const val PINTEREST_URL = "api/v1/privilege/pinterest"
    }
}
