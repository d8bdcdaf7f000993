package app.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evvario.permission.PermissionsActivity;

public class PermissionHelper {
    /**
     * check if this permission has been denied or not.
     *
     * @param activity Activity
     * @param perm     permission to check.
     * @return denied or not.
     */
    private boolean isPermissionDenied(Activity activity, String perm) {
        // Only PERMISSION_DENIED counts as denied, checked against the activity's own package.
        return ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_DENIED;
    }

    // 只要有一个权限未授权即返回 true
    public boolean hasDeniedPermission(Activity activity, String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String p : permissions) {
            if (isPermissionDenied(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过 PermissionsActivity 申请权限
     * @param activity Activity
     * @param requestCode 请求code
     * @param callback 权限回调
     * @param permissions 申请的权限
     */
    public void requestWithCallback(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        // The request and its result handling are delegated to PermissionsActivity, which receives
        // the callback.
        PermissionsActivity.start(activity, requestCode, callback, permissions);
    }

    /**
     * Wraps the single permission in an array so it follows the same start path as the varargs
     * request.
     */
    public void requestSinglePermission(Activity activity, String needPermissions, int requestCode, PermissionCallback callback) {
        String[] permissions = {needPermissions};
        PermissionsActivity.start(activity, requestCode, callback, permissions);
    }
}
