/*
 * Gathers UploadApkInfo entries, each in state Init, from two sources and passes each to a
 * Callback as soon as it is built. getInstalledApkInfos first hands the whole installed-app list
 * to a FastInstalledCallback, then filters it and builds entries from the AppUtils data.
 * getUnInstalledApkInfos queries MediaStore for files ending in ".apk" and parses each one through
 * getApkInfo. Both loops ask Callback.isInterrupt before each item, so a caller can stop a scan
 * part way; entries already passed to addApkInfo stay delivered.
 */
package com.evtedex.commcon.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;

import com.almenia.data.bean.buildbean.UploadApkInfo;

import java.util.List;

/**
 * 获取待上传apk信息的model
 */
public class UploadApkInfoModel {

    /**
     * Only getUnInstalledApkInfos uses this, for its content resolver; getApkInfo takes its own
     * context argument.
     */
    private Context context;

    /**
     * addApkInfo receives each built entry in scan order. isInterrupt is polled before each item,
     * and returning true ends the loop.
     */
    public interface Callback {
        public void addApkInfo(UploadApkInfo info);
        public boolean isInterrupt();

    }

    /**
     * Gets the unfiltered installed-app list once, before any Callback call.
     */
    public interface FastInstalledCallback {
        public void update(List<AppUtils.AppInfo> mList);
    }

    public UploadApkInfoModel(Context ctx) {

        context = ctx;
    }

    /**
     * 获取 安装apk信息
     * @param absPath apk路径名称
     * @param ctx 运行上下文
     * @return UploadApkInfo 上传的实体信息
     */
    private UploadApkInfo getApkInfo(String absPath, Context ctx) {
        // Parses an APK file on disk rather than an installed package. It returns null when
        // getPackageArchiveInfo cannot read the file, and the caller skips null.
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
        if(info != null){
            ApplicationInfo appInfo = info.applicationInfo;
            // Points both source paths at the archive so that the label and icon below are loaded
            // from that file's resources.
            appInfo.sourceDir = absPath;
            appInfo.publicSourceDir = absPath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            //app图标
            Drawable icon = pm.getApplicationIcon(appInfo);
            Drawable iconLoad = appInfo.loadIcon(pm);
            UploadApkInfo uploadApkInfo = new UploadApkInfo();
            uploadApkInfo.setPath(absPath);
            uploadApkInfo.setIcon(icon);
            uploadApkInfo.setName(appName);
            uploadApkInfo.setSize(FileUtils.getFileLength(absPath));
            uploadApkInfo.setSsize(FileUtils.getSize(absPath));
            uploadApkInfo.setFileName(FileUtils.getFileName(absPath));
            // The MD5 is computed over the whole file, so large APKs make each item slower to
            // build.
            uploadApkInfo.setMd5(FileUtils.getFileMD5ToString(absPath));
            uploadApkInfo.setVercode(info.versionCode);
            uploadApkInfo.setPackageName(appInfo.packageName);
            uploadApkInfo.setState(UploadApkInfo.EState.Init);
            return uploadApkInfo;
        }
        return null;
    }

    /**
     *  获取非系统指定信息api
     * @param cb 回调接口处理上传信息
     * @param cbFast 更新UI List<AppUtils.AppInfo> cbFast参数
     */
    public void getInstalledApkInfos(UploadApkInfoModel.Callback cb, UploadApkInfoModel.FastInstalledCallback cbFast) {
        // cbFast gets the list before any filtering, so it also sees system apps and apps without
        // icons.
        List<AppUtils.AppInfo> listAppInfo = AppUtils.getAppsInfo();
        cbFast.update(listAppInfo);

        for (int i = 0; i < listAppInfo.size(); ++i) {

            // Checked at the top of each pass, so no further item is started once an interrupt is
            // reported.
            if (cb.isInterrupt()) {
                break;
            }
            AppUtils.AppInfo apkInfoItem = listAppInfo.get(i);
            // Only paths under /data/app/ are kept. Entries with isSystem() true or a null
            // getIcon() are dropped too.
            if (!apkInfoItem.getPackagePath().startsWith("/data/app/")) {
                //过滤系统应用
                continue;
            }
            if (apkInfoItem.isSystem()) {
                continue;
            }

            if (apkInfoItem.getIcon() == null) {
                continue;
            }

            UploadApkInfo uploadApkInfo = new UploadApkInfo();
            uploadApkInfo.setPath(apkInfoItem.getPackagePath());
            uploadApkInfo.setIcon(apkInfoItem.getIcon());
            uploadApkInfo.setName(apkInfoItem.getName());
            uploadApkInfo.setSize(FileUtils.getFileLength(apkInfoItem.getPackagePath()));
            uploadApkInfo.setSsize(FileUtils.getSize(apkInfoItem.getPackagePath()));
            // The file name comes from the same getName() value as the name, e.g. "Notes" gives
            // "Notes.apk". No MD5 is set here, unlike getApkInfo.
            uploadApkInfo.setFileName(apkInfoItem.getName()+".apk");
            uploadApkInfo.setVercode(apkInfoItem.getVersionCode());
            uploadApkInfo.setPackageName(apkInfoItem.getPackageName());
            uploadApkInfo.setState(UploadApkInfo.EState.Init);

            cb.addApkInfo(uploadApkInfo);

        }

    }

    /**
     *  获取未安装指定信息api
     * @param cb 回调接口处理上传信息
     */
    public void getUnInstalledApkInfos(UploadApkInfoModel.Callback cb) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = { BaseColumns._ID, MediaStore.MediaColumns.DATA };
        // LIKE '%.apk' matches any DATA path ending in .apk. SQLite LIKE ignores ASCII case, so
        // ".APK" matches as well.
        String selection = "(" + MediaStore.MediaColumns.DATA + " LIKE '%.apk')";
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);
        // An empty result makes moveToFirst false and skips the loop; the cursor is closed in both
        // cases.
        if (cursor.moveToFirst()) {
            int pathCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Reads the current row, then advances. The loop ends when moveToNext fails after the
            // last row or when an interrupt is reported.
            for (;;) {

                if (cb.isInterrupt()) {
                    break;
                }

                String path = cursor.getString(pathCol);
                // A file that fails to parse gives null and never reaches addApkInfo.
                UploadApkInfo uploadApkInfo = getApkInfo(path, context);
                if(uploadApkInfo != null){
                    cb.addApkInfo(uploadApkInfo);
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.close();
    }

 }
