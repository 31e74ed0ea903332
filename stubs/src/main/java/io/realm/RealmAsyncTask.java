// Stand-in for io.realm.RealmAsyncTask (realm-android-library): handle of an asynchronous transaction.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
