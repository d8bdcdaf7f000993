/*
 * Static entry points that ask PermissionChecker which permissions are still missing and open a
 * RootPermissionDialog when its result is non-null. When nothing is missing, the callback variants
 * call onGranted directly instead. Bean-list variants first flag every bean with needRequest
 * before showing the dialog. The silent variants take no callback and do nothing when everything
 * is granted.
 */
package app.permission.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c.s.a.bean.PermissionBean;
import c.s.a.dialog.RootPermissionDialog;
import c.s.a.util.PermissionChecker;

public class PermissionRequester {
    /**
     * Reports only whether RootPermissionDialog is showing right now; it checks no permission
     * state.
     */
    public static boolean isSupported() {
        return RootPermissionDialog.isCurrentShowing();
    }

    /**
     * Sets needRequest on every bean before the list reaches the dialog; a null or empty list is
     * left alone.
     */
    private static void markRequested(List<PermissionBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return;
        }
        for (int i = 0; i < beans.size(); ++i) {
            beans.get(i).needRequest = true;
        }
    }

    /**
     * 存在未授权权限时弹框申请，否则直接回调 onGranted
     *
     * @param cxt
     * @param callback 权限申请回调
     * @param needRequestlist 需要申请的权限列表
     */
    public static void requestPermissionList(Context cxt, PermissionCallback callback, List<PermissionBean> needRequestlist) {
        // Only the null check on this result is used: non-null opens the dialog, while null means
        // the caller is granted without a prompt.
        String[] beans = PermissionChecker.getDeniedBeans(cxt, needRequestlist);
        if (beans != null) {
            markRequested(needRequestlist);
            RootPermissionDialog.showWithCallback(cxt, callback, needRequestlist);
        } else {
            // callback may be null here, so onGranted is sent only when a callback was given.
            if (callback != null) {
                callback.onGranted();
            }
        }
    }    

    /**
     * 存在未授权权限时弹框申请，否则直接回调 onGranted
     *
     * @param cxt
     * @param callback 权限申请回调
     * @param needAutoLaunchlist 只合并到临时列表，不传给弹框
     * @param needRequestlist 需要申请的权限列表
     */
    public static void requestMixedPermissionList(Context cxt, PermissionCallback callback, List<PermissionBean> needAutoLaunchlist, List<PermissionBean> needRequestlist) {
        String[] denied = PermissionChecker.getDeniedBeans(cxt, needRequestlist);
        if (denied != null) {
            markRequested(needRequestlist);
            List<PermissionBean> beans = new ArrayList<>();
            beans.addAll(needRequestlist);
            beans.addAll(needAutoLaunchlist);
            RootPermissionDialog.showWithCallback(cxt, callback, needRequestlist);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * 存在未授权权限时弹框申请，否则直接回调 onGranted
     *
     * @param cxt
     * @param callback 权限申请回调
     * @param neverList 不申请的权限列表
     * @param permissions 权限列表
     */
    public static void requestPermissionsWithExclusions(Context cxt, PermissionCallback callback, List<PermissionBean> neverList, String... permissions) {
        // Plain permission strings are checked here rather than beans, so nothing is flagged with
        // needRequest; neverList is passed on to the dialog untouched.
        if (PermissionChecker.getDeniedPermissions(cxt, permissions) != null) {
            RootPermissionDialog.showWithExclusions(cxt, callback, neverList, permissions);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * 存在未授权权限时弹框申请，否则直接回调 onGranted
     * @param cxt
     * @param callback 权限申请回调
     * @param permissions
     */
    public static void requestPermissionsWithCallback(Context cxt, PermissionCallback callback, String... permissions) {
        if (PermissionChecker.getDeniedPermissions(cxt, permissions) != null) {
            RootPermissionDialog.showForPermissions(cxt, callback, permissions);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * 存在未授权权限时弹框申请，无回调
     * @param cxt
     * @param beans
     */
    public static void requestPermissionListSilently(Context cxt, List<PermissionBean> beans) {
        // With no callback, a fully granted list simply returns and the caller is told nothing.
        if (PermissionChecker.getDeniedBeans(cxt, beans) != null) {
            markRequested(beans);
            RootPermissionDialog.showForBeans(cxt, beans);
        }
    }

    /**
     * 存在未授权权限时弹框申请，无回调
     * @param cxt
     * @param permissions 权限列表
     */
    public static void requestPermissionsSilently(Context cxt, String... permissions) {
        // Works like the string-based callback variant but fires and forgets: the dialog receives
        // only the permission strings.
        if (PermissionChecker.getDeniedPermissions(cxt, permissions) != null) {
            RootPermissionDialog.showPermissions(cxt, permissions);
        }
    }
}
