/** Stand-in for Realm Java's RealmQuery: equality filters over the in-memory store, fields read by reflection. */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    /**
     * The list here is a copy taken when findAll runs, unlike Realm Java, whose RealmResults are
     * live and follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.select(clazz, this));
    }

    public E findFirst() {
        List<E> found = realm.select(clazz, this);
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    boolean matches(RealmModel object) {
        for (Object[] c : conditions) {
            Object v = Realm.read((java.lang.reflect.Field) c[0], object);
            boolean same = v instanceof Number && c[1] instanceof Number
                    ? ((Number) v).longValue() == ((Number) c[1]).longValue() : Objects.equals(v, c[1]);
            if (!same) return false;
        }
        return true;
    }
}
