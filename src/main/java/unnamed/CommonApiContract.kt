package unnamed

import com.fenlarex.home.entities.req.PackageUpgradeReq
import com.fenlarex.home.entities.rsp.PackageUpgradeRsp
import com.fenlarex.home.entities.rsp.SplashProfile
import com.fenlarex.home.popup.entities.PopupInfo
import com.fenlarex.mine.entities.resp.SurveyDataEntity
import io.reactivex.Observable

/** The app-wide server calls: global survey, package upgrade, splash profile and home popups. */
interface CommonApiContract {

    interface Repository {
        fun checkUpdate(req: PackageUpgradeReq): Observable<PackageUpgradeRsp>

        fun splash(): Observable<SplashProfile>

        fun popupList(): Observable<List<PopupInfo>>
    }

    interface Model : Repository
}
