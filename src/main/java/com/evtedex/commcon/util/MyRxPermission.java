package com.evtedex.commcon.util;

import androidx.fragment.app.FragmentActivity;

import c.w.b.b_2;

import d.a.v0.g_2;

//检查权限的工具类
public class MyRxPermission {

    /**
     * 检查权限请求
     */
    public static void checkPermissionRequest(FragmentActivity activity, RxPermissionsListener listener, String... permissions) {
        new b_2(activity)
                .n(permissions)
                .subscribe(new g_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Each emitted value calls exactly one listener method: true calls
                        // success, false calls refuse.
                        if (aBoolean) {
                            listener.success();
                        } else {
                            listener.refuse();
                        }
                    }
                });
    }
}
