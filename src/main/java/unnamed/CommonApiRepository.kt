/*
 * Requests the survey, update check, splash profile and popup list through NetworkManager clients,
 * each as an Observable; only the update check posts a JSON body. The popup list comes back as a
 * JsonObject, is mapped to PopupInfo items and is delivered on the main thread.
 */
package unnamed

import com.fenlarex.jalvitro.utils.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenlarex.home.entities.req.PackageUpgradeReq
import com.fenlarex.home.entities.rsp.PackageUpgradeRsp
import com.fenlarex.home.entities.rsp.SplashProfile
import com.fenlarex.home.popup.entities.PopupInfo
import com.fenlarex.mine.entities.resp.SurveyDataEntity
import io.reactivex.Observable

class CommonApiRepository : CommonApiContract.Model {
    companion object

    override fun globalSurvey(): Observable<SurveyDataEntity> = NetworkManager.getApiClient()
        .get("api/v1/common/global_survey", SurveyDataEntity::class.java)

    override fun checkUpdate(req: PackageUpgradeReq): Observable<PackageUpgradeRsp> =
        NetworkManager.getJsonApiClient().post("api/v1/common/check_update", req, PackageUpgradeRsp::class.java)

    override fun splash(): Observable<SplashProfile>  = NetworkManager.getApiClient()
        .get("api/v1/common/splash", SplashProfile::class.java)

    override fun popupList(): Observable<List<PopupInfo>> = NetworkManager.getApiClient()
        .get("api/v2/home/popup_list", JsonObject::class.java).map(PopupListMapper).observeOn(SchedulerProvider.mainThread())

    private object PopupListMapper : (JsonObject) -> List<PopupInfo> {
        override fun invoke(it: JsonObject): List<PopupInfo> = when {
            // A response without a list key yields an empty list instead of an error.
            it.has("list") -> Gson().fromJson(it.getAsJsonArray("list"), PopupListTypeToken().type)
            else -> CollectionUtils.emptyList()
        }
    }

    /**
     * The subclass keeps List<PopupInfo> available at runtime so Gson builds PopupInfo objects,
     * not maps.
     */
    private class PopupListTypeToken : TypeToken<List<PopupInfo>>()
}
