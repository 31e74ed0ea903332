// Stand-in for io.realm.RealmMigration (realm-android-library): upgrades a stored Realm to a newer schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
