// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library): what a generated model proxy implements.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy {

    void realm$injectObjectContext();

    /** A detached copy made at some depth, kept so an object reached twice is copied once. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
