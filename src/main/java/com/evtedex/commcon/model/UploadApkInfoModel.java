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

import c.d.a.c.b0;
import c.d.a.c.d_2;
import c.d.a.c.h1;

import com.almenia.data.bean.buildbean.UploadApkInfo;

import java.util.List;

/**
 * 获取待上传apk信息的model
 */
public class UploadApkInfoModel {

    private Context context;

    /**
     * isInterrupt is polled before each item. Items already passed to addApkInfo stay delivered
     * once it returns true.
     */
    public interface Callback {
        public void addApkInfo(UploadApkInfo info);
        public boolean isInterrupt();

    }

    public interface FastInstalledCallback {
        public void update(List<d_2.a> mList);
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
        h1.L();
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
        if(info != null){
            ApplicationInfo appInfo = info.applicationInfo;
            // getPackageArchiveInfo reads a file that is not installed, so the source paths are
            // pointed at that file before the label and icon are loaded from it.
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
            uploadApkInfo.setSize(b0.K(absPath));
            uploadApkInfo.setSsize(b0.b0(absPath));
            uploadApkInfo.setFileName(b0.S(absPath));
            uploadApkInfo.setMd5(b0.Q(absPath));
            uploadApkInfo.setVercode(info.versionCode);
            uploadApkInfo.setPackageName(appInfo.packageName);
            uploadApkInfo.setState(UploadApkInfo.EState.Init);
            return uploadApkInfo;
        }else{
            String err = "Analyse>absPath: %s getPackageArchiveInfo falie.";
            err = String.format(err,absPath);
        }
        // Returns null when the file can't be parsed as a package; both callers then skip it.
        return null;
    }

    /**
     *  获取非系统指定信息api
     * @param cb 回调接口处理上传信息
     * @param cbFast 更新UI List<d_2.a> cbFast参数
     */
    public void getInstalledApkInfos(UploadApkInfoModel.Callback cb, UploadApkInfoModel.FastInstalledCallback cbFast) {
        String startTime = "getInstalledApkInfos startTime ";
        startTime += h1.L();
        List<d_2.a> listAppInfo = d_2.E();
        String reportTime = "getInstalledApkInfos getAppsInfo ";
        reportTime += h1.L();
        reportTime += " ,size="+listAppInfo.size();
        // cbFast gets the unfiltered list before any interrupt check or filtering.
        cbFast.update(listAppInfo);

        for (int i = 0; i < listAppInfo.size(); ++i) {

            if (cb.isInterrupt()) {
                break;
            }
            d_2.a apkInfoItem = listAppInfo.get(i);
            // Only paths under /data/app/ are kept. Entries with g() true or a null a() are
            // dropped too.
            if (!apkInfoItem.d().startsWith("/data/app/")) {
                //过滤系统应用
                continue;
            }
            if (apkInfoItem.g()) {
                continue;
            }

            if (apkInfoItem.a() == null) {
                continue;
            }

            UploadApkInfo uploadApkInfo = new UploadApkInfo();
            uploadApkInfo.setPath(apkInfoItem.d());
            uploadApkInfo.setIcon(apkInfoItem.a());
            uploadApkInfo.setName(apkInfoItem.b());
            uploadApkInfo.setSize(b0.K(apkInfoItem.d()));
            uploadApkInfo.setSsize(b0.b0(apkInfoItem.d()));
            // The file name comes from the same b() value as the name, e.g. "Notes" gives
            // "Notes.apk". No MD5 is set here, unlike getApkInfo.
            uploadApkInfo.setFileName(apkInfoItem.b()+".apk");
            uploadApkInfo.setVercode(apkInfoItem.e());
            uploadApkInfo.setPackageName(apkInfoItem.c());
            uploadApkInfo.setState(UploadApkInfo.EState.Init);

            cb.addApkInfo(uploadApkInfo);
            String addMsg = "addApkInfo==>"+uploadApkInfo.getPath();
            addMsg += h1.L();

        }
        reportTime = "getInstalledApkInfos endTime ";
        reportTime += h1.L();

    }

    /**
     *  获取未安装指定信息api
     * @param cb 回调接口处理上传信息
     */
    public void getUnInstalledApkInfos(UploadApkInfoModel.Callback cb) {
        String startTime = "getUnInstalledApkInfos startTime ";
        startTime += h1.L();
        ContentResolver cr = context.getContentResolver();
        String[] projection = { BaseColumns._ID, MediaStore.MediaColumns.DATA };
        // SQLite LIKE ignores ASCII case, so paths ending in .APK also match.
        String selection = "(" + MediaStore.MediaColumns.DATA + " LIKE '%.apk')";
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);
        // An empty result skips the loop, and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            int pathCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // The column index is looked up once. Each row's file is parsed, unparsable files are
            // skipped, and the loop ends after the last row or on interrupt.
            for (;;) {

                if (cb.isInterrupt()) {
                    break;
                }

                String path = cursor.getString(pathCol);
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
        String reportTime = "getUnInstalledApkInfos endTime 2";
        reportTime += h1.L();
    }

 }
