/** Stand-in for Realm Java's DynamicRealm: the store handed to a migration. */
package io.realm;

import java.util.Map;

public class DynamicRealm {
    private final Map<Class<?>, Map<Object, RealmModel>> tables;

    DynamicRealm(Map<Class<?>, Map<Object, RealmModel>> tables) {
        this.tables = tables;
    }

    public void deleteAll() {
        tables.clear();
    }
}
