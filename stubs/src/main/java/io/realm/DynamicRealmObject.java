// Stand-in for io.realm.DynamicRealmObject (realm-android-library): a stored object read and written by field name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final BaseRealm realm;
    final Object object;

    DynamicRealmObject(BaseRealm realm, Object object) {
        this.realm = realm;
        this.object = object;
    }

    private Field field(String fieldName) {
        Field f = ModelFields.field(ModelFields.modelClassOf(object), fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return f;
    }

    private Object get(String fieldName) {
        return ModelFields.get(object, field(fieldName));
    }

    private void set(String fieldName, Object value) {
        realm.checkInTransaction();
        ModelFields.set(object, field(fieldName), value);
    }

    public String getString(String fieldName) {
        Object v = get(fieldName);
        // Turns any non-null value into its text, whereas Realm's getString throws when the field
        // is not a string field.
        return v == null ? null : v.toString();
    }

    public int getInt(String fieldName) {
        Object v = get(fieldName);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public long getLong(String fieldName) {
        Object v = get(fieldName);
        return v == null ? 0L : ((Number) v).longValue();
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object v = get(fieldName);
        return v == null ? null : new DynamicRealmObject(realm, v);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value == null ? null : value.object);
    }

    public String getType() {
        return ModelFields.modelClassOf(object).getSimpleName();
    }
}
