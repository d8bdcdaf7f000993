package com.evtedex.commcon.manager;

import android.content.Context;

import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;

import d.b.f0;
import d.b.j2;
import d.b.o2;
import d.b.p2;
import d.b.z1;

import java.util.List;

/**
 * @description: Realm管理类 用于初始化Realm以及获取Realm
 */
public class RealmManager {
    /**
     * Built once by init and shared by every getRealm call, so init must run before getRealm.
     */
    private static j2 realmConfiguration;
    private static volatile RealmManager instance;

    /**
     * Double-checked locking: the volatile field keeps the unlocked read from seeing a half-built
     * instance, and the second null check stops two threads that both passed the first check from
     * each creating one.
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

    public static z1 getRealm(){
        return z1.e2(realmConfiguration);
    }

    public static void init(Context context){
        z1.j2(context);
        if (realmConfiguration == null) {
            synchronized (RealmManager.class) {
                if (realmConfiguration == null) {
                    // Built only on the first init. The file name and the app's version code are
                    // fixed then, so later init calls only repeat z1.j2(context).
                    realmConfiguration = new j2.a()
                            .t("cloudecalcphone.realm")
                            .x(Util.getVersionCode(BaseApplication.a()))
                            .i()
                            .r(new CustomMigration())
                            .c(true)
                            .e();
                    z1.v2(realmConfiguration);
                }
            }
        }
    }

    /**
     * 存储
     */
    public void add(p2 object){
        z1 realm = getRealm();
        // The change must stay between f() and w(); the instance is closed after w(), as in
        // deleteAll.
        realm.f();
        realm.u1(object);
        realm.w();
        realm.close();
    }

    /**
     * 删除
     */
    public void deleteAll(Class<? extends p2> clazz){
        z1 realm = getRealm();
        realm.f();
        realm.w2(clazz).p0().u();
        realm.w();
        realm.close();
    }

    /**
     * 查询所有
     */
    public List<? extends p2> queryAll(Class<? extends p2> clazz) {
        z1 realm = getRealm();
        return realm.p1(realm.w2(clazz).q0());
    }

    /**
     * 添加条件 查询单个字段 String
     */
    public List<? extends p2> queryAll(String PrimaryKey, String searchValue, Class<? extends p2> clazz){
        z1 realm = getRealm();
        return realm.p1(realm.w2(clazz)
                .i0(PrimaryKey,searchValue)
                .p0());
    }

    /**
     * 添加条件 查询单个字段 long
     */
    public List<? extends p2> queryAll(String PrimaryKey, long searchValue, Class<? extends p2> clazz){
        z1 realm = getRealm();
        return realm.p1(realm.w2(clazz)
                .g0(PrimaryKey,searchValue)
                .p0());
    }

    /**
     * 添加条件 查询多个字段
     */
    public List<? extends p2> queryAll(String PrimaryKey0, String searchValue0,
                                       String PrimaryKey1, long searchValue1,
                                       Class<? extends p2> clazz){
        z1 realm = getRealm();
        return realm.p1(realm.w2(clazz)
                .i0(PrimaryKey0,searchValue0)
                .g0(PrimaryKey1,searchValue1)
                .p0());
    }

    //================================================================================
    // Migration 数据库升级迁移
    //================================================================================
    public static class CustomMigration implements o2 {
        @Override
        public void migrate(f0 realm, long oldVersion, long newVersion) {
            // Logs both versions, e.g. "3-----4", before running k0() on the given instance.
            MLog.e("Realm", oldVersion + "-----" + newVersion);
            realm.k0();
        }
    }

}
