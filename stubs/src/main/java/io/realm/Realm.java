// Stand-in for io.realm.Realm (realm-android-library): an in-memory object store per RealmConfiguration path, with the calls the app makes.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmProxyMediator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    /** Asynchronous transactions run here, one after another. */
    private static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsyncTransaction");
        t.setDaemon(true);
        return t;
    });

    private final RealmSchema schema;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(this);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder(applicationContext).build();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    /**
     * Opens the Realm of a configuration. A path opened for the first time starts empty at the
     * configuration's schema version. A path that holds data of an older schema version is
     * migrated first, inside a write transaction.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store;
        synchronized (RealmStore.class) {
            store = RealmStore.get(configuration.getPath());
            if (store == null) {
                store = RealmStore.create(configuration.getPath(), configuration.getSchemaVersion());
            }
        }
        registerModelClasses(configuration, store);
        if (store.schemaVersion > configuration.getSchemaVersion()) {
            throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        // Only the version numbers decide whether to migrate here. Realm also throws
        // RealmMigrationNeededException when the model classes differ from the stored schema at
        // the same version.
        if (store.schemaVersion < configuration.getSchemaVersion()) {
            migrate(configuration, store);
        }
        // Each call builds a new Realm over the shared store. Realm instead hands back the cached
        // instance for the same thread and configuration and counts references to it.
        return new Realm(configuration, store);
    }

    private static void registerModelClasses(RealmConfiguration configuration, RealmStore store) {
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        if (mediator != null) {
            for (Class<? extends RealmModel> c : mediator.getModelClasses()) {
                store.registerClass(c);
            }
        }
    }

    private static void migrate(RealmConfiguration configuration, RealmStore store) {
        store.writeLock.lock();
        try {
            if (store.schemaVersion >= configuration.getSchemaVersion()) return;
            RealmMigration migration = configuration.getMigration();
            if (migration == null) {
                throw new RealmMigrationNeededException(configuration.getPath(), "Migration is required due to the schema version changing from "
                        + store.schemaVersion + " to " + configuration.getSchemaVersion() + ".");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
            dynamicRealm.beginTransaction();
            try {
                migration.migrate(dynamicRealm, store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
                dynamicRealm.commitTransaction();
            } catch (RuntimeException e) {
                dynamicRealm.cancelTransaction();
                throw e;
            } finally {
                dynamicRealm.close();
            }
        } finally {
            store.writeLock.unlock();
        }
    }

    /** Drops everything stored under the configuration's path. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Drops the data even while Realms of this path are open. Realm throws
        // IllegalStateException until every instance of the configuration is closed.
        return RealmStore.delete(configuration.getPath());
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // --- writes ---

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Runs the transaction and commits it; if it throws, the write is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a background thread with its own Realm of the same configuration.
     * The callbacks come on this thread's Looper, so they need one.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                 final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && !hasLooper()) {
            throw new IllegalStateException("Callback cannot be delivered on current thread.");
        }
        final Handler handler = hasLooper() ? new Handler(Looper.myLooper()) : null;
        final RealmConfiguration config = configuration;
        final Future<?> future = WRITE_EXECUTOR.submit(() -> {
            Throwable failure = null;
            Realm bgRealm = Realm.getInstance(config);
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bgRealm.close();
            }
            final Throwable error = failure;
            if (handler != null) {
                handler.post(() -> {
                    if (error == null) {
                        if (onSuccess != null) onSuccess.onSuccess();
                    } else if (onError != null) {
                        onError.onError(error);
                    } else {
                        throw new IllegalStateException("Async transaction failed", error);
                    }
                });
            }
        });
        return new RealmAsyncTask() {
            private volatile boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
                future.cancel(true);
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        RealmProxyMediator mediator = mediatorFor(object.getClass());
        if (mediator != null) {
            mediator.insert(this, object, new HashMap<>());
        } else {
            storeObject(object, false, new IdentityHashMap<>());
        }
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        if (objects.isEmpty()) return;
        RealmProxyMediator mediator = mediatorFor(objects.iterator().next().getClass());
        if (mediator != null) {
            mediator.insert(this, objects);
        } else {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (RealmModel o : objects) {
                storeObject(o, false, done);
            }
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        RealmProxyMediator mediator = mediatorFor(object.getClass());
        if (mediator != null) {
            mediator.insertOrUpdate(this, object, new HashMap<>());
        } else {
            storeObject(object, true, new IdentityHashMap<>());
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        if (objects.isEmpty()) return;
        RealmProxyMediator mediator = mediatorFor(objects.iterator().next().getClass());
        if (mediator != null) {
            mediator.insertOrUpdate(this, objects);
        } else {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (RealmModel o : objects) {
                storeObject(o, true, done);
            }
        }
    }

    /** Unmanaged copies of stored objects, with all that they link to. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(detachedCopy(object, 0, Integer.MAX_VALUE, done));
        }
        return copies;
    }

    /** A new stored object of a class without a primary key, with its fields at their defaults. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (ModelFields.primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E obj = ModelFields.newInstance(clazz);
        store.add(clazz, obj);
        return obj;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        E obj = ModelFields.newInstance(clazz);
        java.lang.reflect.Field key = ModelFields.primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        ModelFields.set(obj, key, primaryKeyValue);
        store.add(clazz, obj);
        return obj;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.clearAll();
    }

    // --- used by the generated mediator and proxies (same package) ---

    /** The configured module's mediator when it holds this class, else null (reflection only). */
    private RealmProxyMediator mediatorFor(Class<?> objectClass) {
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        if (mediator == null) return null;
        Class<?> modelClass = objectClass;
        if (io.realm.internal.RealmObjectProxy.class.isAssignableFrom(objectClass)) {
            modelClass = objectClass.getSuperclass();
        }
        return mediator.getModelClasses().contains(modelClass) ? mediator : null;
    }

    /** Stores one object (and what it links to); returns the stored object. */
    @SuppressWarnings("unchecked")
    <E> E storeObject(E object, boolean update, IdentityHashMap<Object, Object> done) {
        checkInTransaction();
        return (E) store.store(object, update, done);
    }

    <E> E storeObject(E object, boolean update) {
        return storeObject(object, update, new IdentityHashMap<>());
    }

    /** The row key of a stored object (the value the generated proxies' insert returns). */
    long rowKey(Object stored) {
        return store.rowKey(stored);
    }

    /** Builds an object from JSON keyed by field names and stores it. */
    <E> E storeJson(Class<E> modelClass, org.json.JSONObject json, boolean update) throws org.json.JSONException {
        return storeObject(ModelJson.fromJson(modelClass, json), update);
    }

    <E> E storeJson(Class<E> modelClass, android.util.JsonReader reader) throws java.io.IOException {
        return storeObject(ModelJson.fromJsonStream(modelClass, reader), false);
    }

    /** Stores each remaining object of an iterator. */
    void storeAll(Iterator<? extends RealmModel> objects, boolean update) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        while (objects.hasNext()) {
            storeObject(objects.next(), update, done);
        }
    }

    /** An unmanaged copy of a stored object, following links down to maxDepth. */
    @SuppressWarnings("unchecked")
    static <E> E detachedCopy(E object, int currentDepth, int maxDepth, Map<Object, Object> done) {
        if (object == null || currentDepth > maxDepth) return null;
        Object already = done.get(object);
        if (already != null) return (E) already;
        Class<?> modelClass = ModelFields.modelClassOf(object);
        Object copy = ModelFields.newInstance(modelClass);
        done.put(object, copy);
        for (java.lang.reflect.Field f : ModelFields.fields(modelClass)) {
            Object value = ModelFields.get(object, f);
            if (value instanceof RealmModel) {
                value = detachedCopy(value, currentDepth + 1, maxDepth, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? detachedCopy(item, currentDepth + 1, maxDepth, done) : item);
                }
                value = currentDepth + 1 > maxDepth ? null : list;
            }
            ModelFields.set(copy, f, value);
        }
        return (E) copy;
    }
}
