// Part of the io.realm stand-in (realm-android-library): the in-memory object store behind one Realm path.
package io.realm;

import android.os.Handler;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    /** Schema version of the data held; set when the store is made or migrated. */
    long schemaVersion;
    /** One write transaction at a time, across threads. */
    final ReentrantLock writeLock = new ReentrantLock();

    /** Stored objects per model class, in insertion order (the table order). */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Primary key -> stored object, per model class that has a key. */
    private final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    /** Every stored object, with its row key (numbered in the order the objects were added). */
    private final IdentityHashMap<Object, Long> rowKeys = new IdentityHashMap<>();
    private long nextRowKey;
    /** Model classes known by simple name: those of the configuration's module and those stored since. */
    private final Map<String, Class<?>> classesByName = new LinkedHashMap<>();

    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore get(String path) {
        return STORES.get(path);
    }

    static synchronized RealmStore create(String path, long schemaVersion) {
        RealmStore store = new RealmStore(path, schemaVersion);
        STORES.put(path, store);
        return store;
    }

    static synchronized boolean delete(String path) {
        return STORES.remove(path) != null;
    }

    synchronized void registerClass(Class<?> modelClass) {
        classesByName.put(modelClass.getSimpleName(), modelClass);
    }

    synchronized Class<?> classForName(String simpleName) {
        return classesByName.get(simpleName);
    }

    /** A copy of the stored objects of a class, in table order. */
    synchronized List<Object> snapshot(Class<?> modelClass) {
        List<Object> table = tables.get(modelClass);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean contains(Object obj) {
        return rowKeys.containsKey(obj);
    }

    /** The row key of a stored object, or -1. */
    synchronized long rowKey(Object obj) {
        Long key = rowKeys.get(obj);
        return key == null ? -1 : key;
    }

    synchronized Object findByKey(Class<?> modelClass, Object key) {
        Map<Object, Object> byKey = keys.get(modelClass);
        return byKey == null ? null : byKey.get(normalizeKey(key));
    }

    /**
     * Stores a copy of an unmanaged object, with its links stored too, and returns the stored
     * object. With update, an object whose primary key is stored already has its fields
     * overwritten; without, that is a primary key violation.
     */
    synchronized Object store(Object obj, boolean update, IdentityHashMap<Object, Object> done) {
        if (obj == null) return null;
        Object already = done.get(obj);
        if (already != null) return already;
        if (contains(obj)) {
            done.put(obj, obj);
            return obj;
        }
        Class<?> modelClass = ModelFields.modelClassOf(obj);
        registerClass(modelClass);
        Field keyField = ModelFields.primaryKey(modelClass);
        Object target = null;
        if (keyField != null) {
            Object key = normalizeKey(ModelFields.get(obj, keyField));
            target = findByKey(modelClass, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                        + " in " + modelClass.getSimpleName() + ".");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = ModelFields.newInstance(modelClass);
        }
        done.put(obj, target);
        for (Field f : ModelFields.fields(modelClass)) {
            ModelFields.set(target, f, storedValue(ModelFields.get(obj, f), update, done));
        }
        if (isNew) {
            add(modelClass, target);
        }
        return target;
    }

    private Object storedValue(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                copy.add(item instanceof RealmModel ? store(item, update, done) : item);
            }
            return copy;
        }
        return value;
    }

    /** Adds an object made in the store (createObject), with its primary key. */
    synchronized void add(Class<?> modelClass, Object obj) {
        registerClass(modelClass);
        Field keyField = ModelFields.primaryKey(modelClass);
        if (keyField != null) {
            Object key = normalizeKey(ModelFields.get(obj, keyField));
            Map<Object, Object> byKey = keys.computeIfAbsent(modelClass, c -> new HashMap<>());
            if (byKey.containsKey(key)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key
                        + " in " + modelClass.getSimpleName() + ".");
            }
            byKey.put(key, obj);
        }
        tables.computeIfAbsent(modelClass, c -> new ArrayList<>()).add(obj);
        rowKeys.put(obj, nextRowKey++);
    }

    synchronized void remove(Object obj) {
        removeAll(java.util.Collections.singletonList(obj));
    }

    synchronized void removeAll(Collection<?> objects) {
        Map<Class<?>, java.util.Set<Object>> byClass = new HashMap<>();
        for (Object o : objects) {
            if (rowKeys.remove(o) == null) continue;
            byClass.computeIfAbsent(ModelFields.modelClassOf(o),
                    c -> java.util.Collections.newSetFromMap(new IdentityHashMap<>())).add(o);
        }
        for (Map.Entry<Class<?>, java.util.Set<Object>> e : byClass.entrySet()) {
            Class<?> modelClass = e.getKey();
            java.util.Set<Object> gone = e.getValue();
            tables.get(modelClass).removeIf(gone::contains);
            Field keyField = ModelFields.primaryKey(modelClass);
            if (keyField != null) {
                Map<Object, Object> byKey = keys.get(modelClass);
                for (Object o : gone) {
                    byKey.remove(normalizeKey(ModelFields.get(o, keyField)));
                }
            }
        }
    }

    synchronized void clear(Class<?> modelClass) {
        List<Object> table = tables.remove(modelClass);
        if (table != null) {
            for (Object o : table) rowKeys.remove(o);
        }
        keys.remove(modelClass);
    }

    synchronized void clearAll() {
        tables.clear();
        keys.clear();
        rowKeys.clear();
    }

    /** The table contents, to put back when a write transaction is cancelled. */
    synchronized Map<Class<?>, List<Object>> saveTables() {
        Map<Class<?>, List<Object>> saved = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            saved.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return saved;
    }

    synchronized void restoreTables(Map<Class<?>, List<Object>> saved) {
        tables.clear();
        keys.clear();
        rowKeys.clear();
        for (Map.Entry<Class<?>, List<Object>> e : saved.entrySet()) {
            for (Object o : e.getValue()) {
                add(e.getKey(), o);
            }
        }
    }

    /** Keys of any integral type compare by value, as in Realm's integer column. */
    private static Object normalizeKey(Object key) {
        if (key instanceof Integer || key instanceof Short || key instanceof Byte) {
            return ((Number) key).longValue();
        }
        return key;
    }

    // --- change listeners of live results ---

    static final class Registration {
        final RealmResults<?> results;
        final Object listener;
        final Handler handler;

        Registration(RealmResults<?> results, Object listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
        }
    }

    void addListener(Registration registration) {
        listeners.add(registration);
    }

    /** Removes a listener of the results, or all of them when listener is null. */
    void removeListener(RealmResults<?> results, Object listener) {
        for (Registration r : listeners) {
            if (r.results == results && (listener == null || r.listener == listener)) listeners.remove(r);
        }
    }

    /** After a committed write: each listened results object re-runs its query on its own thread. */
    void notifyChanged() {
        for (Registration r : listeners) {
            r.handler.post(() -> {
                if (listeners.contains(r)) {
                    r.results.refreshAndNotify(r);
                }
            });
        }
    }
}
