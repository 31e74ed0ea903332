package unnamed

import io.realm.Realm

/**
 * Where the contacts pages get their database from: the contacts Realm of the calling thread.
 */
object AppExecutors {

    @JvmStatic
    val instance: AppExecutors
        get() = this

    val realm: Realm
        get() = RealmHelper.realm
}
