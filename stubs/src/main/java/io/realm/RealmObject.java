// Stand-in for io.realm.RealmObject (realm-android-library): base class of the model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public RealmObject() {
    }
}
