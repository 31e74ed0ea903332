// Stand-in for io.realm.BaseRealm (realm-android-library): what Realm and DynamicRealm share: configuration, store, write transaction.
package io.realm;

import android.content.Context;
import android.os.Looper;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    /** The context the mediator fills in while it constructs a proxy. */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final RealmConfiguration configuration;
    final RealmStore store;
    final Thread thread;
    private boolean closed;
    private Map<Class<?>, List<Object>> savedTables;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.thread = Thread.currentThread();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isInTransaction() {
        return savedTables != null;
    }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        savedTables = store.saveTables();
    }

    public void commitTransaction() {
        checkInTransaction();
        savedTables = null;
        store.writeLock.unlock();
        store.notifyChanged();
    }

    /** Puts back the objects that were added or removed since beginTransaction; field values written meanwhile stay. */
    public void cancelTransaction() {
        // Flutter's Realm rolls back every change of the transaction on cancel, field writes
        // included.
        checkInTransaction();
        store.restoreTables(savedTables);
        savedTables = null;
        store.writeLock.unlock();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    /**
     * Only checks that the instance is open. Realm's check also throws when the instance is used
     * from a thread other than the one that opened it; the stub records that thread but never
     * checks it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static boolean hasLooper() {
        return Looper.myLooper() != null;
    }

    /** The Realm, row and column info that a proxy being constructed belongs to. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
