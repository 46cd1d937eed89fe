/*
 * Part of the in-memory stand-in for Realm (see Realm.java and RealmConfiguration.java).
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
