// Stand-in for io.realm.RealmSchema (realm-android-library): the model classes of a Realm, by class name.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final BaseRealm realm;
    /** Schemas made by create() for names that no model class has (data of such classes isn't held). */
    private final Map<String, RealmObjectSchema> dynamicOnly = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The schema of a class name, or null when the Realm has no such class. */
    public RealmObjectSchema get(String className) {
        Class<?> modelClass = realm.store.classForName(className);
        if (modelClass != null) {
            return new RealmObjectSchema(realm, this, className, modelClass);
        }
        return dynamicOnly.get(className);
    }

    /** Adds a class. A name of a model class gives that class's schema; its fields are already there. */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema existing = get(className);
        if (existing != null) {
            return existing;
        }
        RealmObjectSchema schema = new RealmObjectSchema(realm, this, className, null);
        dynamicOnly.put(className, schema);
        return schema;
    }

    /** Removes a class and every object of it. */
    public void remove(String className) {
        realm.checkInTransaction();
        Class<?> modelClass = realm.store.classForName(className);
        if (modelClass != null) {
            realm.store.clear(modelClass);
        }
        dynamicOnly.remove(className);
    }

    boolean contains(String className) {
        return get(className) != null;
    }

    /** The column info of a model class, as the configured module's mediator builds it. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = realm.configuration.getSchemaMediator();
        OsObjectSchemaInfo info = OsObjectSchemaInfo.of(clazz);
        if (mediator == null) {
            return new ColumnInfo(info) {
            };
        }
        return mediator.createColumnInfo(clazz, new OsSchemaInfo(Collections.singletonList(info)));
    }
}
