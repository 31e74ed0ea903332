// Stand-in for io.realm.RealmList (realm-android-library): a to-many link or value list of a model.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super();
        for (E e : objects) {
            add(e);
        }
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }
}
