// Stand-in for io.realm.ImportFlag (realm-android-library): how copyToRealmOrUpdate writes unchanged fields.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
