// Stand-in for io.realm.RealmResults (realm-android-library): the objects a query found, kept up to date for its change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Query results held as a list evaluated from a query when the results are made and again before
 * each listener call; sort returns new results with an extra sort step. Writes through the results
 * need the Realm's write transaction, and listeners are kept by the store together with a Handler
 * on the registering thread's Looper.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private volatile List<Object> objects;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.objects = query.evaluate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        return (E) objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(objects.size() - 1);
    }

    public RealmQuery<E> where() {
        return query.withStep(list -> list);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query.withStep(RealmQuery.sortStep(new String[]{fieldName}, new Sort[]{sortOrder})));
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new RealmResults<>(realm, query.withStep(RealmQuery.sortStep(
                new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2})));
    }

    /** Removes every object of these results from the Realm; needs a write transaction. */
    @Override
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (objects.isEmpty()) return false;
        realm.store.removeAll(objects);
        objects = new ArrayList<>();
        return true;
    }

    /** Sets a string field on every object of these results; needs a write transaction. */
    public void setString(String fieldName, String value) {
        realm.checkInTransaction();
        for (Object o : objects) {
            ModelFields.set(o, ModelFields.requireField(ModelFields.modelClassOf(o), fieldName), value);
        }
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    /**
     * The listener is called on this thread's Looper after each committed write to this Realm
     * (the query is run again first); it needs a Looper thread.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Listeners cannot be used on current thread.");
        }
        realm.store.addListener(new RealmStore.Registration(this, listener, new Handler(looper)));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListener(this, null);
    }

    @SuppressWarnings("unchecked")
    void refreshAndNotify(RealmStore.Registration registration) {
        if (realm.isClosed()) return;
        List<Object> before = objects;
        List<Object> after = query.evaluate();
        objects = after;
        // Insertions and deletions are found by object identity alone, so an object whose fields
        // changed in place shows in neither array, whereas Realm also reports such modified
        // positions.
        final int[] insertions = positionsNotIn(after, before);
        final int[] deletions = positionsNotIn(before, after);
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet() {
            @Override
            public int[] getInsertions() {
                return insertions;
            }

            @Override
            public int[] getDeletions() {
                return deletions;
            }
        };
        if (registration.listener instanceof OrderedRealmCollectionChangeListener) {
            ((OrderedRealmCollectionChangeListener<RealmResults<E>>) registration.listener).onChange(this, changeSet);
        } else if (registration.listener instanceof Runnable) {
            ((Runnable) registration.listener).run();
        }
    }

    private static int[] positionsNotIn(List<Object> list, List<Object> other) {
        IdentityHashMap<Object, Boolean> in = new IdentityHashMap<>();
        for (Object o : other) in.put(o, Boolean.TRUE);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!in.containsKey(list.get(i))) positions.add(i);
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) result[i] = positions.get(i);
        return result;
    }
}
