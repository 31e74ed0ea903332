package unnamed

import com.fenlarex.privilege.entities.PrivilegeInfo
import com.fenlarex.privilege.entities.StaggeredGridInfo
import io.reactivex.Observable

/**
 * The privilege page's data: its floors, and the pictures wall page by page.
 */
interface PrivilegeService {

    fun getPrivilegeInfo(): Observable<PrivilegeInfo>

    fun getPinterest(pageNo: Int): Observable<StaggeredGridInfo>
}
