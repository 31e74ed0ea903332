/*
 * Each static member hands its SyncTs or JSON straight to the Realm: copyOrUpdate and the insert
 * methods go through storeObject, and the JSON builders go through storeJson. The update flag is
 * passed on unchanged. The insert methods also record each object's row key in the caller's cache.
 */
package io.realm;

import android.util.JsonReader;

import com.fenlarex.jalvitro.contacts.core.entities.SyncTs;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Realm proxy of SyncTs, with the static members ContactsModuleMediator calls; each hands the
 * object to the Realm, which stores its fields.
 */
public class com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy extends SyncTs implements RealmObjectProxy {

    static final class SyncTsColumnInfo extends ColumnInfo {
        SyncTsColumnInfo(OsSchemaInfo schemaInfo) {
            // Looks the entry up by the literal name SyncTs, so this string has to stay in step
            // with the class's schema name.
            super(schemaInfo.getObjectSchemaInfo("SyncTs"));
        }
    }

    com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy() {
        super();
    }

    @Override
    public void realm$injectObjectContext() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return OsObjectSchemaInfo.of(SyncTs.class);
    }

    public static SyncTsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SyncTsColumnInfo(schemaInfo);
    }

    public static SyncTs copyOrUpdate(Realm realm, SyncTsColumnInfo columnInfo, SyncTs object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The update flag goes to storeObject unchanged, and whatever it returns is the result.
        return realm.storeObject(object, update);
    }

    public static SyncTs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.storeJson(SyncTs.class, json, update);
    }

    public static SyncTs createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.storeJson(SyncTs.class, reader);
    }

    public static SyncTs createDetachedCopy(SyncTs realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, CacheData<RealmModel>> cache) {
        // A new IdentityHashMap is made for each call, so nothing carries over from one copy to
        // the next, and keys compare by identity, not equals.
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }

    public static long insert(Realm realm, SyncTs object, Map<RealmModel, Long> cache) {
        // Stores with update false, then reads back the stored row's key. The cache entry is keyed
        // by the caller's object, so inserting the same object twice leaves the later key.
        long key = realm.rowKey(realm.storeObject(object, false));
        cache.put(object, key);
        return key;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // The cast expects every element to be a SyncTs. Any other model class stops the loop
            // with a ClassCastException after the earlier elements are stored.
            insert(realm, (SyncTs) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, SyncTs object, Map<RealmModel, Long> cache) {
        // Same steps as insert, but storeObject gets update true.
        long key = realm.rowKey(realm.storeObject(object, true));
        cache.put(object, key);
        return key;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (SyncTs) objects.next(), cache);
        }
    }
}
