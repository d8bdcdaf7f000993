/*
 * Asks for runtime permissions through RxPermissions and reports the combined result to an
 * RxPermissionsListener.
 */
package com.evtedex.commcon.util;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

//检查权限的工具类
public class MyRxPermission {

    /**
     * 检查权限请求
     */
    public static void checkPermissionRequest(FragmentActivity activity, RxPermissionsListener listener, String... permissions) {
        // request emits one Boolean, which is true only when every listed permission is granted,
        // so a single refusal leads to refuse().
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            listener.success();
                        } else {
                            listener.refuse();
                        }
                    }
                });
    }
}
