/*
 * Static helpers that check and request runtime permissions and treat any device below API 23 (M)
 * as granting everything. On older versions isGranted reports true, the denied lists are null and
 * requestPermissions does nothing.
 */
package c.s.a.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import c.s.a.bean.PermissionBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    public static boolean shouldShowRationale(Context context,String permissionName){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // context must be an Activity, or the cast throws ClassCastException.
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionName);
        } else {
            // Before M this reports true, which means the rationale should be shown.
            return true;
        }
    }

    public static String [] getDeniedBeans(Context context,List<PermissionBean>  permissionBeans){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionsList = new ArrayList<>();
            for (PermissionBean item : permissionBeans) {
                if (context.checkSelfPermission(item.permissionName) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionsList.add(item.permissionName);
                }
            }
            // Returns null rather than an empty array when nothing is denied, so callers must
            // check for null. For example, [CAMERA granted, RECORD_AUDIO denied] gives
            // [RECORD_AUDIO].
            if (deniedPermissionsList.size()>0) {
                return deniedPermissionsList.toArray(new String[deniedPermissionsList.size()]);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same as getDeniedBeans but for raw names; duplicate denied names are kept.
     */
    public static String [] getDeniedPermissions(Context context, String[] stringPermissions){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionsList = new ArrayList<>();
            for (String st : stringPermissions) {
                if (context.checkSelfPermission(st) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionsList.add(st);
                }
            }
            if (deniedPermissionsList.size()>0) {
                return deniedPermissionsList.toArray(new String[deniedPermissionsList.size()]);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

   public  static boolean isGranted(Context context,String permissionName){
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED : true;
   }

    public  static void requestPermissions(Activity context,String [] permissionNames,int requestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives in the Activity's onRequestPermissionsResult with this
            // requestCode; before M no request is made and no result comes.
            context.requestPermissions(permissionNames, requestCode);
        }
    }



}
