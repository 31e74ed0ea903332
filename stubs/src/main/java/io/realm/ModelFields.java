// Part of the io.realm stand-in (realm-android-library): reads and writes model fields by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelFields {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    /** Primary key field per class, or NO_KEY. */
    private static final Map<Class<?>, Object> KEYS = new ConcurrentHashMap<>();
    private static final Object NO_KEY = new Object();

    private ModelFields() {
    }

    /** The model class of an object: a generated proxy stands for its superclass. */
    static Class<?> modelClassOf(Object obj) {
        Class<?> c = obj.getClass();
        if (obj instanceof io.realm.internal.RealmObjectProxy && c.getSuperclass() != null) {
            return c.getSuperclass();
        }
        return c;
    }

    /** Persisted fields: every non-static, non-transient field of the class and its model superclasses. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> cached = FIELDS.get(modelClass);
        if (cached != null) return cached;
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Realm also leaves out fields annotated @Ignore, but this stub keeps them among
                // the persisted fields.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        list = Collections.unmodifiableList(list);
        FIELDS.put(modelClass, list);
        return list;
    }

    static Field field(Class<?> modelClass, String name) {
        for (Field f : fields(modelClass)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    static Field requireField(Class<?> modelClass, String name) {
        Field f = field(modelClass, name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + modelClass.getSimpleName() + "'.");
        }
        return f;
    }

    /** The field marked @PrimaryKey, or null. */
    static Field primaryKey(Class<?> modelClass) {
        Object key = KEYS.get(modelClass);
        if (key == null) {
            key = NO_KEY;
            for (Field f : fields(modelClass)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                    break;
                }
            }
            KEYS.put(modelClass, key);
        }
        return key == NO_KEY ? null : (Field) key;
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value at a field path: "name", or "department.pinyin" through a link. A null link gives
     * null.
     */
    static Object path(Object obj, String path) {
        Object current = obj;
        for (String part : path.split("\\.")) {
            if (current == null) return null;
            current = get(current, requireField(modelClassOf(current), part));
        }
        return current;
    }

    /** Widens or narrows a number to the field's type; a null into a primitive is refused. */
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set a non-nullable field to null.");
            }
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }

    static <T> T newInstance(Class<T> modelClass) {
        try {
            // Realm's annotation processor requires a public no-argument constructor, but
            // setAccessible lets this stub use a non-public one too.
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + modelClass.getName()
                    + ": a model class needs a constructor without arguments.", e);
        }
    }
}
