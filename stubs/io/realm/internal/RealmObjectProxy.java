/** Stand-in for Realm Java's RealmObjectProxy (the generated proxies' interface; the in-memory store makes none). */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
