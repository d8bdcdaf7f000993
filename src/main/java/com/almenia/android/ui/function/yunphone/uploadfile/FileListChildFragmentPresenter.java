/*
 * Lists a directory for a file-picker view and uploads a chosen file to the user's cloud storage.
 * getFileList turns GetFilesUtils child nodes into display maps and hands them to mView, recording
 * the current directory in baseFile so getParentFileList can step up one level; init seeds
 * baseFile with the base path. toUpload hashes the file off the main thread, checks local Realm
 * records and the user's quota, then asks the server for a signed URL. If the server already holds
 * the object it only reports success; otherwise it stores a Realm record and starts an OBS upload.
 * In both branches the APK or XAPK package data is read first.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.utils.GetFilesUtils;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.MD5Util;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsManager;
import com.lib.base.application.BaseApplication;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.UploadFileSuccessRespInfo;
import com.almenia.data.cfg.FileCfg;
import com.almenia.data.model.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileListChildFragmentPresenter extends FileListChildFragmentContract.Presenter {

    /**
     * Display rows for the current directory. The same list instance is cleared and refilled on
     * each getFileList call and passed to the view each time, so the view holds a live reference
     * to it.
     */
    private List<Map<String, Object>> aList = new ArrayList<>();
    /**
     * True when the last listed path equals GetFilesUtils' base path. It is passed to the view so
     * the view can tell the root apart from subfolders.
     */
    private boolean isTopDir = true;
    /**
     * Directory currently shown. getParentFileList resolves its parent, so it must be set by init
     * or getFileList before that is called.
     */
    private String baseFile;
    /**
     * True until the first setList call has been made. The view receives true exactly once.
     */
    private boolean isFirst = true;

    //解析apk的包名和versionCode
    public static PackageInfo GetApkInfo(Context ctx, String archiveFilePath) {
        // Lets PackageManager parse the archive at the given path. It returns null when the file
        // can't be parsed as an APK, which toUpload expects for ordinary files and treats as empty
        // package data.
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return null;
        }

        return info;
    }

    /**
     * @param sdGetPath 相对或绝对路径
     * @throws IOException
     */
    @Override
    public void getFileList(String sdGetPath) throws IOException {

        // This is a plain string comparison, so a path that differs from the base path only in
        // spelling, such as an extra trailing separator, counts as not being the top directory.
        if (sdGetPath.equals(GetFilesUtils.getInstance().getBasePath())) {
            isTopDir = true;
        } else {
            isTopDir = false;
        }
        baseFile = sdGetPath;

        // getSonNode may return null. In that case the else branch clears aList and the view still
        // gets setList with an empty list.
        List<Map<String, Object>> fList = GetFilesUtils.getInstance().getSonNode(sdGetPath);
        if (fList != null) {
            // Sorting happens on the raw nodes before any display maps are built, so the rows
            // appear in defaultOrder.
            Collections.sort(fList, GetFilesUtils.getInstance().defaultOrder());
            aList.clear();
            for (Map<String, Object> map : fList) {
                String fFileType = (String) map.get("fFileType");
                Map<String, Object> showMap = new HashMap<String, Object>();
                // Directory rows get a folder icon and a child count. File rows get a size and a
                // type instead, and only file rows carry fSizeByte and FileType.
                if (map.get("fIsDir").equals(true)) {
                    showMap.put("fIsDir", true);
                    showMap.put("fImg", R.drawable.icon_file);

                    // The text reads as "N folders and M files", built from the node's fSonDirs
                    // and fSonFiles counts.
                    showMap.put("fInfo", map.get("fSonDirs") + "个文件夹和" + map.get("fSonFiles") + "个文件");

                } else {
                    showMap.put("fIsDir", false);
                    // Either branch gives a file row icon_file_common, so the type test does not
                    // change what is shown.
                    if (fFileType.equals("txt") || fFileType.equals("text")) {
                        showMap.put("fImg", R.drawable.icon_file_common);
                    } else {
                        showMap.put("fImg", R.drawable.icon_file_common);
                    }

                    // Both the formatted size text and the raw byte count are looked up again from
                    // fPath, rather than being taken from the node map.
                    showMap.put("fInfo"
                            , "文件大小:" + GetFilesUtils.getInstance().getFileSize(map.get("fPath").toString()));
                    showMap.put("fSizeByte", GetFilesUtils.getInstance().getFileSizeByte(map.get("fPath").toString()));

                    showMap.put("FileType", fFileType);

                }
                // Name and path are copied for both kinds of row, because the view needs fPath to
                // navigate into a folder or upload a file.
                showMap.put("fName", map.get("fName"));
                showMap.put("fPath", map.get("fPath"));

                aList.add(showMap);

            }
        } else {
            aList.clear();
        }

        // isFirst is read before it is cleared, so the very first listing is flagged as first and
        // later listings are not.
        mView.setList(aList, isFirst, baseFile, isTopDir);
        if (isFirst) {
            isFirst = false;
        }


    }

    @Override
    public void getParentFileList() {
        try {

            // A null parent means baseFile has no parent to move to. That case is only logged and
            // the view keeps its current list.
            String aParent = GetFilesUtils.getInstance().getParentPath(baseFile);
            if (aParent == null) {
                MLog.d("file", "no_parent");
            } else {

                // Going through getFileList updates baseFile, isTopDir and aList the same way a
                // forward navigation does.
                getFileList(aParent);
            }


        } catch (IOException e) {
            // An IOException from listing the parent is printed and swallowed, so the view shows
            // no error.
            e.printStackTrace();
        }


    }

    @Override
    public void init() {
        // Only the starting directory is set here. Nothing is listed until getFileList is called.
        baseFile = GetFilesUtils.getInstance().getBasePath();


    }

    /*
    * 文件上传逻辑
    *
    * */
    @Override
    public void toUpload(final String fPath, final String fName, final String FileType, final long totalByte) {

        // The wait indicator is closed by the MD5 observer's onComplete, or by onError if hashing
        // fails.
        mView.showWait();
        // Hashing reads the whole file, so it runs on the io scheduler. The result is delivered on
        // the main thread, where the views and Realm are used.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String fileMD5 = MD5Util.getFileMD5(new File(fPath));
                emitter.onNext(fileMD5);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onComplete() {
                // RxJava delivers onComplete right after onNext on the main thread. So the early
                // returns inside onNext still end with the wait indicator dismissed.
                mView.dismissWait();
            }
            @Override
            public void onNext(final String fileMD5) {
                // The suffix is taken from the last dot: "game.v2.apk" gives ".apk". A name with
                // no dot makes lastIndexOf return -1, substring(-1) throws, and the catch reports
                // the file as unsupported. A file that doesn't exist keeps the suffix "".
                File aMFile = new File(fPath);
                String suffix = "";
                if (aMFile.exists()) {
                    String name = aMFile.getName();
                    try {
                        suffix = name.substring(name.lastIndexOf("."));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("当前文件不支持上传!");
                        return;
                    }

                }

                //先查询Realm数据库
                List<UpLoadRealmBean> upLoadRealmBeans = RealmManager.getInstance().queryAll("fileMD5", fileMD5 + suffix, "Uid", UserManager.getInstance().getUserInfo().UserID, UpLoadRealmBean.class);
                // A matching record means this file already has a pending local upload for this
                // user. The user gets the loading toast and no second request is made.
                if (upLoadRealmBeans != null && upLoadRealmBeans.size() > 0) {
                    mView.showToastLoading();
                    return;
                }
                // Quota is compared in megabytes. For example, 943718400 bytes already used plus a
                // 209715200-byte file is 1153433600 bytes, which divided by 1048576 gives 1100.
                // With a limit of 1024 the upload is refused.
                boolean showCapacity = ( UserManager.getInstance().getUserInfo().UploadFileSize + totalByte) / 1024.0 / 1024.0 > PreManager.getInstance().getUpLoadFileSizeCountLimit();
                if (showCapacity) {
                    mView.showToastSpaceNot();
                    return;
                }

                // The sign-URL API takes parallel lists, and here each list holds one entry. That
                // is why the response handler reads only index 0 of SignFilePaths.
                List<String> objectNames = new ArrayList<>();
                objectNames.add(fileMD5 + suffix);
                List<String> fileMd5s = new ArrayList<>();
                fileMd5s.add(fileMD5);

                List<Integer> fileTypes = new ArrayList<>();
                fileTypes.add(FileCfg.SIGN_URL_FILE);

                // Requests a "Put" signed URL for the key. The response also says whether the
                // server already stores that object.
                mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(objectNames, "Put", fileMd5s, fileTypes)
                        , new Consumer<CreateSignUrlResponse>() {
                            @Override
                            public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                                // A null response ends the flow with no message to the user.
                                if (createSignUrlResponse != null) {
                                    // Parsed for every file type. The result is null for anything
                                    // PackageManager can't read as an APK, and the success report
                                    // then sends empty package name and version name.
                                    PackageInfo info = GetApkInfo(BaseApplication.getContext(), fPath);

                                    // FileExists means the server already has this object. No
                                    // bytes are sent, and the server is only told to register the
                                    // file for this user.
                                    if (createSignUrlResponse.SignFilePaths != null && createSignUrlResponse.SignFilePaths.get(0) != null && createSignUrlResponse.SignFilePaths.get(0).FileExists) {
                                        // A one-element array lets the anonymous observer below
                                        // write the emitted string back into a captured local,
                                        // which Java requires to be effectively final.
                                        final String[] showPkgName = {""};
                                        Observable.create(new ObservableOnSubscribe<String>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {


                                                // APK files emit "packageName,versionCode", and XAPK
                                                // files emit the same pair read from their manifest.
                                                // Other files emit "". An XAPK whose manifest is
                                                // missing or doesn't parse ends in an error and a
                                                // toast.
                                                if (fPath.endsWith(".apk")) {

                                                    // For an APK whose PackageInfo is null, the empty
                                                    // string is emitted. Without a comma, that string
                                                    // carries no package data.
                                                    emitter.onNext(info == null ? "" : info.packageName + "," + info.versionCode);
                                                    emitter.onComplete();

                                                } else if (fPath.endsWith(".xapk")) {
                                                    // Every XAPK upload extracts to the same
                                                    // manifest.json in the app files directory. Holding
                                                    // the class lock stops two concurrent uploads from
                                                    // overwriting or deleting each other's copy
                                                    // mid-read.
                                                    synchronized (FileListChildFragmentPresenter.class) {
                                                    File manifestJsonFile = new File(LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "manifest.json");
                                                    if (manifestJsonFile.exists()) {
                                                        // Removing any stale manifest first ensures the
                                                        // exists check below reflects only this archive's
                                                        // extraction.
                                                        manifestJsonFile.delete();
                                                    }

                                                    try {
                                                        // Extracts only the entries whose name matches
                                                        // "manifest.json" into the files directory.
                                                        ZipUtils.unzipFileByKeyword(fPath, LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator, "manifest.json");

                                                        File jsonFile = new File(LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "manifest.json");
                                                        if (jsonFile.exists()) {

                                                            String result = "";
                                                            try {
                                                                FileInputStream fin = new FileInputStream(jsonFile);
                                                                BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
                                                                String temp = null;
                                                                // Lines are joined without their line breaks. That
                                                                // is harmless for JSON, but the text is no longer
                                                                // the file's exact content.
                                                                while ((temp = reader.readLine()) != null) {
                                                                    result += temp;
                                                                }
                                                                reader.close();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // This local XapkInstallInfo named info shadows the
                                                            // PackageInfo info captured from the outer callback,
                                                            // but only inside this block.
                                                            XapkInstallInfo info = JsonUtil.parsData(result, XapkInstallInfo.class);
                                                            if (info != null) {
                                                                emitter.onNext(info.package_name + "," + info.version_code);
                                                                emitter.onComplete();
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    }
                                                    // RxJava's create emitter marks itself disposed
                                                    // after onComplete. This check therefore raises the
                                                    // error only when no manifest was parsed and
                                                    // emitted.
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onError(new Exception("manifest.json"));
                                                    }

                                                } else {

                                                    // Files that are neither APK nor XAPK carry no
                                                    // package data, so "" is emitted and the flow
                                                    // completes normally.
                                                    emitter.onNext("");
                                                    emitter.onComplete();
                                                }


                                            }
                                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NonNull String s) {
                                                // The emitted value, either "package,versionCode" or
                                                // "", is kept until onComplete reports it to the
                                                // server.
                                                showPkgName[0] = s;

                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                // An XAPK whose manifest failed to parse is rejected
                                                // here, and the server is not notified.
                                                mView.dismissWait();
                                                ToastUtils.showShort("当前文件不支持上传!");
                                            }

                                            @Override
                                            public void onComplete() {


                                                //通知服务器上传完成
                                                mHttpTask.startTask(HttpManager.getInstance().UploadFileSuccess(fName, UserManager.getInstance().getUserInfo().UserID + (fPath.endsWith(".apk") ? "/apk/" : fPath.endsWith(".xapk") ? "/xapk/" : "/file/") + fName, fileMD5, totalByte, FileType, 2, showPkgName[0], info == null ? "" : info.packageName, info == null ? "" : info.versionName)
                                                        , new Consumer<UploadFileSuccessRespInfo>() {
                                                            @Override
                                                            public void accept(UploadFileSuccessRespInfo baseResp) throws Exception {
                                                                // The wait indicator and the success toast run
                                                                // before the null check, so a null body still shows
                                                                // success but skips the refresh and cleanup.
                                                                mView.dismissWait();
                                                                //提示上传成功
                                                                mView.showToastUploadSuccessful();
                                                                if (baseResp != null) {
                                                                    // The new used size from the server is broadcast so
                                                                    // that capacity displays can update.
                                                                    Event.post(new Event.toRefreshCapacity(baseResp.UploadFileSize));
                                                                    Realm realm = RealmManager.getRealm();
                                                                    if (aMFile.exists()) {
                                                                        String name = aMFile.getName();
                                                                        // The key is rebuilt from the current file name, so
                                                                        // it matches the records the duplicate guard
                                                                        // queried, but only while the file still exists.
                                                                        String thisSuffix = name.substring(name.lastIndexOf("."));

                                                                        final RealmResults<UpLoadRealmBean> results =
                                                                                realm.where(UpLoadRealmBean.class).equalTo("fileMD5", fileMD5 + thisSuffix)
                                                                                        .equalTo("Uid", UserManager.getInstance().getUserInfo().UserID).findAll();

                                                                        realm.executeTransaction(new Realm.Transaction() {
                                                                            @Override
                                                                            public void execute(Realm realm) {
                                                                                // Deleting the matching records inside a write
                                                                                // transaction clears this file from the local upload
                                                                                // list. That also lets the duplicate guard accept
                                                                                // the file again.
                                                                                results.deleteAllFromRealm();
                                                                            }
                                                                        });
                                                                        Event.post(new Event.toRefreshFileList());

                                                                    }
                                                                }
                                                            }
                                                        }
                                                        , new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                mView.dismissWait();
                                                            }
                                                        });
                                            }
                                        });
                                        // Ends the sign-URL handler after starting the
                                        // asynchronous package lookup. The server notification
                                        // happens later, in that observer's onComplete.
                                        return;
                                    } else {
                                        //上传信息
                                        if (createSignUrlResponse.SignFilePaths.get(0).FilePath != null) {
                                            // This Realm record is what the duplicate guard in
                                            // toUpload looks for, so it marks the file as being
                                            // uploaded for this user.
                                            final UpLoadRealmBean bean = new UpLoadRealmBean();
                                            bean.Uid = UserManager.getInstance().getUserInfo().UserID;
                                            File aMFile = new File(fPath);
                                            if (aMFile.exists()) {
                                                String name = aMFile.getName();
                                                String thisSuffix = name.substring(name.lastIndexOf("."));
                                                // The key fields are set only when the file still
                                                // exists. Otherwise the record is saved without
                                                // them.
                                                bean.fileMD5 = fileMD5 + thisSuffix;
                                                bean.rUpLoadFilePath = fileMD5 + thisSuffix;
                                            }
                                            bean.filePath = fPath;
                                            bean.fileName = fName;
                                            bean.totalByte = totalByte;
                                            bean.FileType = FileType;
                                            bean.progress = 0;
                                            bean.isSuccess = false;
                                            bean.isFail = false;

                                            // Both the upload URL and the token hold the same
                                            // signed FilePath from the first response entry.
                                            bean.uploadUrl = createSignUrlResponse.SignFilePaths.get(0).FilePath;
                                            bean.token = createSignUrlResponse.SignFilePaths.get(0).FilePath;
                                            Observable.create(new ObservableOnSubscribe<String>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                                                    // Package data is derived exactly as in the
                                                    // already-on-server branch, including the XAPK
                                                    // manifest extraction.
                                                    if (fPath.endsWith(".apk")) {
                                                        emitter.onNext(info == null ? "" : info.packageName + "," + info.versionCode);
                                                        emitter.onComplete();
                                                    } else if (fPath.endsWith(".xapk")) {
                                                        // This uses the same class-wide lock as the other
                                                        // branch, because both branches extract to the same
                                                        // manifest.json path.
                                                        synchronized (FileListChildFragmentPresenter.class) {
                                                        File manifestJsonFile = new File(LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "manifest.json");
                                                        if (manifestJsonFile.exists()) {
                                                            manifestJsonFile.delete();
                                                        }
                                                        try {

                                                            ZipUtils.unzipFileByKeyword(fPath, LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator, "manifest.json");

                                                            File jsonFile = new File(LocalApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "manifest.json");
                                                            if (jsonFile.exists()) {

                                                                String result = "";
                                                                try {
                                                                    FileInputStream fin = new FileInputStream(jsonFile);
                                                                    BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
                                                                    String temp = null;
                                                                    while ((temp = reader.readLine()) != null) {
                                                                        result += temp;
                                                                    }
                                                                    reader.close();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                XapkInstallInfo info = JsonUtil.parsData(result, XapkInstallInfo.class);
                                                                if (info != null) {
                                                                    emitter.onNext(info.package_name + "," + info.version_code);
                                                                    emitter.onComplete();
                                                                }

                                                            }


                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        }
                                                        // Raises the error only when nothing completed,
                                                        // because a successful onComplete has already
                                                        // disposed the emitter.
                                                        if (!emitter.isDisposed()) {
                                                            emitter.onError(new Exception("manifest.json"));
                                                        }

                                                    } else {
                                                        emitter.onNext("");
                                                        emitter.onComplete();
                                                    }

                                                }
                                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull String s) {
                                                    // "pkg.name,42" splits into package name "pkg.name"
                                                    // and version code 42. Any string that does not
                                                    // split into exactly two parts leaves the bean's
                                                    // package fields untouched.
                                                    if (!StringUtil.isBlank(s)) {
                                                        String[] split = s.split("[,]");
                                                        if (split.length == 2) {
                                                            bean.packageName = split[0];
                                                            // parseInt would throw if the second part is not an
                                                            // integer. The XAPK manifest's version_code is
                                                            // inserted here as text.
                                                            bean.versionCode = Integer.parseInt(split[1]);
                                                        }
                                                    } else {
                                                        bean.packageName = "";
                                                        bean.versionCode = 0;
                                                    }

                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // On failure only a toast appears. No record is
                                                    // saved and no OBS upload starts.
                                                    ToastUtils.showShort("当前文件不支持上传!");
                                                }

                                                @Override
                                                public void onComplete() {
                                                    //添加到数据库
                                                    RealmManager.getInstance().add(bean);
                                                    //通知管理
                                                    Event.post(new Event.toRefreshSendingList(bean));

                                                    //上传文件到OBS
                                                    if (aMFile.exists()) {
                                                        String name = aMFile.getName();
                                                        String suffix = name.substring(name.lastIndexOf("."));
                                                        // The object is uploaded under the same
                                                        // MD5-plus-suffix key that was signed, using the
                                                        // signed URL from the response.
                                                        ObsManager.getInstance().upload(aMFile, fileMD5 + suffix, createSignUrlResponse.SignFilePaths.get(0).FilePath);
                                                    }

                                                }
                                            });


                                        }
                                    }
                                }

                            }
                        }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed sign-URL request is only logged, and the wait indicator
                                // is closed.
                                MLog.d("dev", "获取签名接口异常");
                                mView.dismissWait();
                            }
                        });

            }

            @Override
            public void onError(Throwable e) {
                // Reached when hashing throws. The file is reported as unsupported.
                mView.dismissWait();
                ToastUtils.showShort("当前文件不支持上传!");
            }
        });


    }
}
