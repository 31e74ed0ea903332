// Stand-in for io.realm.RealmModel (realm-android-library): the marker every stored model class carries.
package io.realm;

public interface RealmModel {
}
