/** Stand-in for Realm Java's RealmMigration: called when the schema version grows. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
