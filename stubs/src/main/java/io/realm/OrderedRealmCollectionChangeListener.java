// Stand-in for io.realm.OrderedRealmCollectionChangeListener (realm-android-library): told when live results change.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
