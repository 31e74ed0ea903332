package unnamed

import com.fenlarex.db.ProvinceInfo
import io.reactivex.Observable
import io.realm.Realm

/**
 * The province / city / district tree the address pages choose from, as kept in the local Realm
 * store (ProvinceInfo holds its cities, each city its districts).
 */
class PcdRepository private constructor() {

    /**
     * Every stored province with its cities and districts, read when subscribed; an empty list
     * when none is stored.
     */
    fun getPcdList(): Observable<List<ProvinceInfo>> = Observable.fromCallable {
        Realm.getDefaultInstance().use { realm ->
            ArrayList<ProvinceInfo>(realm.where(ProvinceInfo::class.java).findAll())
        }
    }

    companion object {
        @Volatile
        private var instance: PcdRepository? = null

        @JvmStatic
        fun getInstance(): PcdRepository =
            instance ?: synchronized(this) { instance ?: PcdRepository().also { instance = it } }
    }
}
