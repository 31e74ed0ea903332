// Stand-in for io.realm.OrderedRealmCollection (realm-android-library): an ordered collection of stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    E first();

    boolean deleteAllFromRealm();
}
