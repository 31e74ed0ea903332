// Stand-in for io.realm.internal.Row (realm-android-library): a stored row; here the stored model object itself.
package io.realm.internal;

public interface Row {
    Object getObject();
}
