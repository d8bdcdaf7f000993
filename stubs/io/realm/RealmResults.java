/** Stand-in for Realm Java's RealmResults: the list of managed objects a query found. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, List<E> found) {
        super(found);
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = false;
        for (E object : this) deleted |= Realm.delete((RealmModel) object);
        clear();
        return deleted;
    }
}
