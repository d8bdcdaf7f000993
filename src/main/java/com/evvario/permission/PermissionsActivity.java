/*
 * Invisible activity that asks for a set of runtime permissions and reports the outcome once.
 * start parks the callback in a static field and launches this page with the permissions and
 * request code as extras. onCreate requests them at once. The result handler sorts the refusals,
 * clears the callback, closes the page without animation and calls at most one callback method.
 */
package com.evvario.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.permission.request.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明页面：申请权限，把结果回调给 PermissionCallback 后关闭
 */
public class PermissionsActivity extends Activity {
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String KEY_PERMISSIONS = "permissions";

    private static PermissionCallback sCallback;

    public static void start(Activity activity, int requestCode, PermissionCallback callback, String[] permissions) {
        // Static, so a second start before the first result replaces the pending callback.
        sCallback = callback;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions, getIntent().getIntExtra(KEY_REQUEST_CODE, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        List<String> neverAskAgain = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a refusal, no rationale means the system will not show the dialog again,
                // so the permission is counted as never-ask-again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    neverAskAgain.add(permissions[i]);
                }
            }
        }
        // Taken and cleared before finishing, so it fires once and the static field does not keep
        // it alive.
        PermissionCallback callback = sCallback;
        sCallback = null;
        finish();
        overridePendingTransition(0, 0);
        if (callback == null) {
            return;
        }
        // An empty result means the request was interrupted, so every requested permission is
        // reported as denied.
        if (grantResults.length == 0) {
            callback.onDenied(getIntent().getStringArrayExtra(KEY_PERMISSIONS));
        } else if (denied.isEmpty() && neverAskAgain.isEmpty()) {
            callback.onGranted();
        } else if (!neverAskAgain.isEmpty()) {
            callback.onNeverAskAgain(neverAskAgain.toArray(new String[0]));
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }
}
