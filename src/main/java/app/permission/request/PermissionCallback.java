package app.permission.request;

import androidx.annotation.NonNull;

/**
 * 权限弹框请求回调，会将用户拒绝授权的权限列表回调
 * void onGranted();
 * void onDenied(@NonNull String[] denyPermissions);
 * void onNeverAskAgain(@NonNull String[] neverAskAgainPermissions);
 */
public interface PermissionCallback {
    /**
     * PermissionRequester calls this directly, without a dialog, when nothing is denied.
     */
    void onGranted();

    void onDenied(@NonNull String[] denyPermissions);

    void onNeverAskAgain(@NonNull String[] neverAskAgainPermissions);
}
