/** Stand-in for Realm Java's RealmObject: removes a managed object from the in-memory store. */
package io.realm;

public abstract class RealmObject implements RealmModel {
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (object == null || !Realm.delete(object)) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
    }
}
