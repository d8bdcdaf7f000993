/*
 * Looks up the display label of an installed package through PackageManager and keeps it in a
 * static Hashtable keyed by package name, so each package calls loadLabel once.
 */
package com.base.statistics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Hashtable;

public class AppNames {

    public static final Hashtable<String, String> APP_NAME_CACHE = new Hashtable<>();

    public static String getLabel(PackageManager pm,PackageInfo pi){
        // A cached name is returned as is, so a label that changes after the first lookup keeps
        // its old value.
        if(APP_NAME_CACHE.containsKey(pi.packageName)){
            return APP_NAME_CACHE.get(pi.packageName);
        }
        final ApplicationInfo ai = pi.applicationInfo;
        final CharSequence label = ai.loadLabel(pm);
        final String name = label.toString();
        APP_NAME_CACHE.put(pi.packageName, name);
        return name;
    }

}
