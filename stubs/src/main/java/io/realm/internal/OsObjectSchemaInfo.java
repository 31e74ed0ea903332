// Stand-in for io.realm.internal.OsObjectSchemaInfo (realm-android-library): the expected schema of one model class.
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> fieldNames = new ArrayList<>();

    public OsObjectSchemaInfo(String className, List<String> fieldNames) {
        this.className = className;
        this.fieldNames.addAll(fieldNames);
    }

    /** The schema of a model class: its simple name and its persisted (non-static, non-transient) fields. */
    public static OsObjectSchemaInfo of(Class<?> modelClass) {
        List<String> names = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    names.add(f.getName());
                }
            }
        }
        return new OsObjectSchemaInfo(modelClass.getSimpleName(), names);
    }

    public String getClassName() {
        return className;
    }

    public List<String> getFieldNames() {
        return Collections.unmodifiableList(fieldNames);
    }
}
