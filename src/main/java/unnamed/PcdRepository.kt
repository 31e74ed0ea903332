package unnamed

import com.fenlarex.db.ProvinceInfo
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.realm.Realm

/**
 * The province / city / district tree the address pages choose from, as kept in the local Realm
 * store (ProvinceInfo holds its cities, each city its districts). The store is filled from the
 * backend the first time the tree is asked for.
 */
class PcdRepository private constructor() {

    /** The backend's answer: every province with its cities and districts. */
    private class PcdListEntity(@SerializedName("province_list") val provinceList: List<ProvinceInfo>?)

    /**
     * Every stored province with its cities and districts, read when subscribed; when none is
     * stored, the backend's tree, stored first.
     */
    fun getPcdList(): Observable<List<ProvinceInfo>> = Observable.fromCallable {
        Realm.getDefaultInstance().use { realm ->
            ArrayList<ProvinceInfo>(realm.copyFromRealm(realm.where(ProvinceInfo::class.java).findAll()))
        }
    }.flatMap { stored ->
        if (stored.isNotEmpty()) Observable.just(stored) else fetchPcdList()
    }

    private fun fetchPcdList(): Observable<List<ProvinceInfo>> =
        ApiClient.getInstance().get(PCD_URL, PcdListEntity::class.java).map { entity ->
            val provinces = entity.provinceList.orEmpty()
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(provinces) } }
            provinces
        }

    companion object {
        private const val PCD_URL = "api/v1/common/pcd_information"

        @Volatile
        private var instance: PcdRepository? = null

        @JvmStatic
        fun getInstance(): PcdRepository =
            instance ?: synchronized(this) { instance ?: PcdRepository().also { instance = it } }
    }
}
