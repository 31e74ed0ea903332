// Stand-in for io.realm.DynamicRealm (realm-android-library): a Realm addressed by class and field names, as a migration uses it.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(this);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** A new stored object of a class without a primary key. */
    public DynamicRealmObject createObject(String className) {
        checkInTransaction();
        Class<?> modelClass = requireClass(className);
        if (ModelFields.primaryKey(modelClass) != null) {
            throw new IllegalArgumentException("'" + className + "' has a primary key, use 'createObject(String, Object)' instead.");
        }
        // Realm fills a new dynamic object with its columns' default values, but this stub runs
        // the model class's no-argument constructor, so field initializers apply and a class
        // without such a constructor fails.
        Object obj = ModelFields.newInstance(modelClass);
        store.add(modelClass, obj);
        return new DynamicRealmObject(this, obj);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkInTransaction();
        Class<?> modelClass = requireClass(className);
        java.lang.reflect.Field key = ModelFields.primaryKey(modelClass);
        if (key == null) {
            throw new IllegalArgumentException("'" + className + "' has no primary key defined.");
        }
        Object obj = ModelFields.newInstance(modelClass);
        ModelFields.set(obj, key, primaryKeyValue);
        store.add(modelClass, obj);
        return new DynamicRealmObject(this, obj);
    }

    private Class<?> requireClass(String className) {
        Class<?> modelClass = store.classForName(className);
        if (modelClass == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return modelClass;
    }
}
