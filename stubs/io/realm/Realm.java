/** Stand-in for Realm Java (io.realm; its native library can't load on the JVM): an in-memory object store kept for the process. */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, Map<Object, RealmModel>>> FILES = new HashMap<>();
    private static final Map<String, Long> VERSIONS = new HashMap<>();
    private static final ThreadLocal<Set<String>> IN_TRANSACTION = ThreadLocal.withInitial(HashSet::new);
    private static volatile boolean initialized;
    private static RealmConfiguration defaultConfiguration;
    private final RealmConfiguration configuration;
    private final Map<Class<?>, Map<Object, RealmModel>> tables;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Map<Class<?>, Map<Object, RealmModel>> tables) {
        this.configuration = configuration;
        this.tables = tables;
    }

    /**
     * In this stub init only sets a flag; Realm.init also sets a default configuration, so here
     * getDefaultInstance keeps throwing after init until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) { configuration = defaultConfiguration; }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (FILES) {
            Map<Class<?>, Map<Object, RealmModel>> tables = FILES.computeIfAbsent(configuration.name, n -> new HashMap<>());
            Long old = VERSIONS.put(configuration.name, configuration.schemaVersion);
            if (old != null && old > configuration.schemaVersion) {
                VERSIONS.put(configuration.name, old);
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion + " is less than last set version " + old);
            }
            if (old != null && old < configuration.schemaVersion) {
                if (configuration.migration != null) configuration.migration.migrate(new DynamicRealm(tables), old, configuration.schemaVersion);
                else if (configuration.deleteIfMigrationNeeded) tables.clear();
            }
            return new Realm(configuration, tables);
        }
    }

    /**
     * The mark is kept per thread and per file name, so a second thread never waits here, unlike
     * Realm, where write transactions on one file block each other across threads.
     */
    public void beginTransaction() {
        if (!IN_TRANSACTION.get().add(configuration.name)) throw new IllegalStateException("The Realm is already in a write transaction");
    }

    public void commitTransaction() {
        if (!IN_TRANSACTION.get().remove(configuration.name)) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public boolean isInTransaction() {
        return IN_TRANSACTION.get().contains(configuration.name);
    }

    /** Ends the write transaction; this in-memory stand-in has already written its changes. */
    public void cancelTransaction() {
        if (!IN_TRANSACTION.get().remove(configuration.name)) throw new IllegalStateException("Can't cancel a non-existing write transaction.");
    }

    /**
     * On a throw this stub only drops the transaction mark and keeps every change made so far,
     * while Realm cancels the transaction and rolls those changes back.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            IN_TRANSACTION.get().remove(configuration.name);
            throw e;
        }
        commitTransaction();
    }

    void checkInTransaction() {
        if (!IN_TRANSACTION.get().contains(configuration.name)) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /**
     * The object returned is a plain instance kept in the table, not a managed proxy, so setting
     * its fields outside a transaction goes unchecked here, unlike Realm, which throws.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        if (key == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (FILES) {
            Map<Object, RealmModel> table = tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            Object id = read(key, object);
            @SuppressWarnings("unchecked") E managed = (E) table.get(id);
            if (managed == null) managed = newInstance(object);
            copyFields(object, managed);
            table.put(id, managed);
            return managed;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Copies here are shallow, field by field, and unmanaged input is accepted, whereas Realm
     * copies linked objects deeply and rejects objects it does not manage.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (FILES) {
            for (E object : realmObjects) {
                E copy = newInstance(object);
                copyFields(object, copy);
                copies.add(copy);
            }
        }
        return copies;
    }

    /**
     * Does nothing in this stub, so the instance stays usable; Realm throws when a closed instance
     * is used again.
     */
    @Override
    public void close() {
    }

    <E extends RealmModel> List<E> select(Class<E> clazz, RealmQuery<E> query) {
        List<E> found = new ArrayList<>();
        synchronized (FILES) {
            Map<Object, RealmModel> table = tables.get(clazz);
            if (table == null) return found;
            for (RealmModel object : table.values()) {
                if (query.matches(object)) found.add(clazz.cast(object));
            }
        }
        return found;
    }

    static boolean delete(RealmModel object) {
        synchronized (FILES) {
            for (Map.Entry<String, Map<Class<?>, Map<Object, RealmModel>>> file : FILES.entrySet()) {
                Map<Object, RealmModel> table = file.getValue().get(object.getClass());
                if (table == null) continue;
                for (Iterator<RealmModel> it = table.values().iterator(); it.hasNext(); ) {
                    if (it.next() != object) continue;
                    if (!IN_TRANSACTION.get().contains(file.getKey())) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(E like) {
        try {
            return (E) like.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm model needs a public no-argument constructor: " + like.getClass(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
