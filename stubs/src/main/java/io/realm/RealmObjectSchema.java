// Stand-in for io.realm.RealmObjectSchema (realm-android-library): one class's schema, as a migration edits it.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final BaseRealm realm;
    private final RealmSchema schema;
    private final String className;
    /** The model class behind this schema; null for a class whose objects the store doesn't hold. */
    private final Class<?> modelClass;
    /** Fields added in a migration that the model class doesn't declare (no data is kept for them). */
    private final Set<String> addedFields = new LinkedHashSet<>();

    RealmObjectSchema(BaseRealm realm, RealmSchema schema, String className, Class<?> modelClass) {
        this.realm = realm;
        this.schema = schema;
        this.className = className;
        this.modelClass = modelClass;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String fieldName) {
        return (modelClass != null && ModelFields.field(modelClass, fieldName) != null) || addedFields.contains(fieldName);
    }

    /** A field the model class declares is there already; any other is recorded by name. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (!hasField(fieldName)) {
            addedFields.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmObject.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        addedFields.remove(fieldName);
        return this;
    }

    /** Indexes only speed up queries; the in-memory store has none to drop. */
    public RealmObjectSchema removeIndex(String fieldName) {
        if (!hasField(fieldName)) {
            throw new IllegalStateException("Field does not exist: " + fieldName);
        }
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        return removeIndex(fieldName);
    }

    /** Calls the function for each stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (function == null) return this;
        if (modelClass != null) {
            List<Object> objects = new ArrayList<>(realm.store.snapshot(modelClass));
            for (Object o : objects) {
                function.apply(new DynamicRealmObject(realm, o));
            }
        }
        return this;
    }
}
