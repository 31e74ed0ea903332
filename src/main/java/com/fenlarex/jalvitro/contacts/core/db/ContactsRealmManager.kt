package com.fenlarex.jalvitro.contacts.core.db

import io.realm.Realm
import unnamed.RealmHelper

/**
 * 通讯录数据库入口: the signed-in user's contacts Realm (see RealmHelper).
 */
object ContactsRealmManager {

    /** This thread's contacts Realm, kept open. */
    fun getRealm(): Realm = RealmHelper.realm

    /** Deletes every stored contact, department, keyword and sync cursor. */
    fun clearAll() {
        RealmHelper.clear()
    }
}
