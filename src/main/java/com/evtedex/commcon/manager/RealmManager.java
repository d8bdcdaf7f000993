/*
 * Keeps one Realm configuration, built by init, and opens a fresh Realm instance for each
 * operation. init must run before getRealm or any instance method, because getRealm passes the
 * static configuration. Each write opens an instance, runs one transaction and closes it. Each
 * query copies its results out with copyFromRealm before closing in finally, so the returned lists
 * are detached objects that stay usable. CustomMigration, when Realm runs it, deletes all data in
 * the instance it is given.
 */
package com.evtedex.commcon.manager;

import android.content.Context;

import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.Realm;

import java.util.List;

/**
 * @description: Realm管理类 用于初始化Realm以及获取Realm
 */
public class RealmManager {
    /**
     * Used by every getRealm call; it stays null until init runs.
     */
    private static RealmConfiguration realmConfiguration;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile RealmManager instance;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static RealmManager getInstance() {
        if (instance == null) {
            synchronized (RealmManager.class) {
                if (instance == null) {
                    instance = new RealmManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call returns an open Realm that the caller must close; every method below closes its
     * own after use.
     */
    public static Realm getRealm(){
        return Realm.getInstance(realmConfiguration);
    }

    /**
     * Realm.init(context) runs on every call. The configuration is built once and also set as
     * Realm's default, so Realm.getDefaultInstance() opens the same file.
     */
    public static void init(Context context){
        Realm.init(context);
        if (realmConfiguration == null) {
            synchronized (RealmManager.class) {
                if (realmConfiguration == null) {
                    // Built only on the first init. The file name and the app's version code are
                    // fixed then, so later init calls only repeat Realm.init(context).
                    realmConfiguration = new RealmConfiguration.Builder()
                            .name("cloudecalcphone.realm")
                            .schemaVersion(Util.getVersionCode(BaseApplication.getContext()))
                            .deleteRealmIfMigrationNeeded()
                            .migration(new CustomMigration())
                            .allowWritesOnUiThread(true)
                            .build();
                    Realm.setDefaultConfiguration(realmConfiguration);
                }
            }
        }
    }

    /**
     * 存储
     */
    public void add(RealmModel object){
        Realm realm = getRealm();
        // The change must stay between beginTransaction() and commitTransaction(); the instance is
        // closed after commitTransaction(), as in deleteAll.
        realm.beginTransaction();
        // copyToRealmOrUpdate needs a primary key on the model class; an object whose key already
        // exists replaces the stored row instead of adding a duplicate.
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 删除
     */
    public void deleteAll(Class<? extends RealmModel> clazz){
        Realm realm = getRealm();
        realm.beginTransaction();
        // Removes every row of the given class only; other classes keep their data.
        realm.where(clazz).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 查询所有
     */
    public <E extends RealmModel> List<E> queryAll(Class<E> clazz) {
        Realm realm = getRealm();
        try {
            // copyFromRealm makes unmanaged copies, so the list is still readable after close in
            // finally; no rows gives an empty list.
            return realm.copyFromRealm(realm.where(clazz).findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * 添加条件 查询单个字段 String
     */
    public <E extends RealmModel> List<E> queryAll(String PrimaryKey, String searchValue, Class<E> clazz){
        Realm realm = getRealm();
        try {
            // Matches rows whose String field named by PrimaryKey equals searchValue. Any field
            // name works here, and several rows can match.
            return realm.copyFromRealm(realm.where(clazz)
                    .equalTo(PrimaryKey,searchValue)
                    .findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * 添加条件 查询单个字段 long
     */
    public <E extends RealmModel> List<E> queryAll(String PrimaryKey, long searchValue, Class<E> clazz){
        Realm realm = getRealm();
        try {
            // Same lookup as the String overload, but compares a long field.
            return realm.copyFromRealm(realm.where(clazz)
                    .equalTo(PrimaryKey,searchValue)
                    .findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * 添加条件 查询多个字段
     */
    public <E extends RealmModel> List<E> queryAll(String PrimaryKey0, String searchValue0,
                                       String PrimaryKey1, long searchValue1,
                                       Class<E> clazz){
        Realm realm = getRealm();
        try {
            // The two equalTo conditions are combined with AND, e.g. ("name", "a", "id", 5)
            // returns only rows with name "a" and id 5.
            return realm.copyFromRealm(realm.where(clazz)
                    .equalTo(PrimaryKey0,searchValue0)
                    .equalTo(PrimaryKey1,searchValue1)
                    .findAll());
        } finally {
            realm.close();
        }
    }

    //================================================================================
    // Migration 数据库升级迁移
    //================================================================================
    public static class CustomMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // Logs both versions, e.g. "3-----4", before running deleteAll() on the given instance.
            MLog.e("Realm", oldVersion + "-----" + newVersion);
            realm.deleteAll();
        }
    }

}
