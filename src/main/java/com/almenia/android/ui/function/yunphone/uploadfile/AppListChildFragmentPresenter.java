/*
 * Lists the apps installed on the device and uploads a chosen app's package file to cloud storage.
 * init starts a background scan that puts each app it finds into the shared static map and passes
 * it to the view; a later init or uInit interrupts that scan. An upload first hashes the file on
 * an IO thread. Back on the main thread it checks the user's local Realm upload records and
 * storage quota, uploads the app icon, and asks the server for a signed put URL. If the server
 * already holds the file, the upload is reported as done; otherwise a Realm record is written and
 * the file is handed to ObsManager. Re-upload requests arrive as event-bus events while the
 * presenter is subscribed.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;

import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.commcon.model.UploadApkInfoModel;
import com.evtedex.utils.MD5Util;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsManager;
import com.lib.base.application.BaseApplication;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.UploadApkInfo;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.UploadFileSuccessRespInfo;
import com.almenia.data.cfg.FileCfg;
import com.almenia.data.model.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的应用
 */
public class AppListChildFragmentPresenter extends AppListChildFragmentContract.Presenter {

    /**
     * Static, so every presenter instance shares one scan thread; init interrupts the previous one
     * before it replaces it.
     */
    private static Thread installedApksInfoThread;
    /**
     * Scanned apps keyed by file path, shared across instances and written from the scan thread
     * under a lock on the map itself. A second scan that finds the same path replaces the earlier
     * entry. Nothing here ever clears the map.
     */
    public static Map<String, UploadApkInfo> installedApksInfo = new HashMap<>();

    /**
     * Created anew on each init and used to run the installed-app scan.
     */
    private UploadApkInfoModel uploadApkInfoModel;


    private List<UploadApkInfo> list = new ArrayList<>();

    @Override
    public void init() {

        // Interrupting sets the old thread's flag, which that scan reads through its isInterrupt
        // callback.
        if (null != installedApksInfoThread) {
            installedApksInfoThread.interrupt();
        }
        uploadApkInfoModel = new UploadApkInfoModel(BaseApplication.getContext());
        installedApksInfoThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // The first callback gets each app as it is found and answers the interrupt
                // question; the second gets a fast list of app entries.
                uploadApkInfoModel.getInstalledApkInfos(new UploadApkInfoModel.Callback() {
                    @Override
                    public void addApkInfo(UploadApkInfo apkInfo) {
                        // The lock keeps the map write and the view update together. mView is
                        // checked because the view can detach while the scan is still running.
                        // addData is called on the scan thread, not the main thread.
                        synchronized (installedApksInfo) {
                            installedApksInfo.put(apkInfo.getPath(), apkInfo);
                            if (null!=mView) {
                                mView.addData(apkInfo);
                            }
                        }
                    }

                    @Override
                    public boolean isInterrupt() {
                        // Reads the flag of the thread that calls this, so it reflects init and
                        // uInit only when the model calls it on the scan thread.
                        Thread curThread = Thread.currentThread();
                        return curThread.isInterrupted();
                    }
                }, new UploadApkInfoModel.FastInstalledCallback() {
                    @Override
                    public void update(List<AppUtils.AppInfo> items) {
                       // Keeps only the non-system entries; the count of those is only written to
                       // the log.
                       List<AppUtils.AppInfo> temp = new ArrayList<>();

                       for (AppUtils.AppInfo item:
                         items) {
                        if(!item.isSystem()){
                            temp.add(item);
                        }
                       }

                        MLog.e("addApkInfo", "total==>" +temp.size());
                    }
                });

            }
        });
        // The scan runs off the main thread, so init returns at once and apps reach the view one
        // at a time.
        installedApksInfoThread.start();

    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration is what lets toReUpLoad receive events; unsubscribe removes it so events
        // stop after the view goes away.
        Event.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Event.unregister(this);
    }

    @Override
    public void uInit() {
        // Setting the field to null lets the next init skip interrupting a thread that is already
        // stopped.
        if (null != installedApksInfoThread) {
            installedApksInfoThread.interrupt();
            installedApksInfoThread = null;
        }
    }

    /**
     * 上传文件后逻辑
     *
     * @param fileMd5   文件Md5
     *  @param file 文件
     * @param FileType 文件类型
     */
    private void fileHasExists(String fileMd5,File file, String FileType,UploadApkInfo uploadApkInfo) {
        // Reports the stored file to the server under a remote path built from the user ID and a
        // type part: "/apk" for .apk, "/xapk" for .xapk, "/file/" otherwise, followed by the file
        // name. For user 42 and path /sdcard/Game.apk named Game.apk, the path is
        // "42/apkGame.apk". The other values sent are the size, the file type, 2,
        // "package,versionCode", the package name and the version code.
        mHttpTask.startTask(HttpManager.getInstance().UploadFileSuccess(
                uploadApkInfo.getFileName(), UserManager.getInstance().getUserInfo().UserID +
                        (uploadApkInfo.getPath().endsWith(".apk") ? ("/apk"):
                                (uploadApkInfo.getPath().endsWith(".xapk") ? ("/xapk") : "/file/")) + uploadApkInfo.getFileName()
                , fileMd5, uploadApkInfo.getSize(), FileType, 2,
                uploadApkInfo.getPackageName()+","+uploadApkInfo.getVercode(), uploadApkInfo.getPackageName(),""+uploadApkInfo.getVercode()), new Consumer<UploadFileSuccessRespInfo>() {
            @Override
            public void accept(UploadFileSuccessRespInfo uploadFileSizeRespInfo) throws Exception {
                // The wait dialog closes and the success toast shows even when the response body
                // is null.
                mView.dismissWait();
                mView.showToastUploadSuccessful();
                // 成功之后 从数据库删除相应的数据
                if (uploadFileSizeRespInfo != null) {
                    // The server's upload-size figure is posted so the capacity display can
                    // refresh.
                    Event.post(new Event.toRefreshCapacity(uploadFileSizeRespInfo.UploadFileSize));
                    Realm realm = RealmManager.getRealm();
                    // The Realm key is the MD5 plus the file extension with its dot, e.g.
                    // "d41d.apk", the same key toAddData writes. If the local file is gone, the
                    // record is left in place.
                    if (file.exists()){
                        String fileName = file.getName();
                        String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                        UpLoadRealmBean upLoadRealmBean = realm.where(UpLoadRealmBean.class)
                                .equalTo("fileMD5", fileMd5+fileSuffix)
                                .equalTo("Uid", UserManager.getInstance().getUserInfo().UserID)
                                .findFirst();
                        // Realm deletes must run inside a transaction; the file list is refreshed
                        // only when a record was actually removed.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                if (upLoadRealmBean!=null) {
                                    io.realm.RealmObject.deleteFromRealm(upLoadRealmBean);
                                    //成功后刷新文件列表
                                    Event.post(new Event.toRefreshFileList());
                                }
                            }
                        });
                    }
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request only closes the wait dialog; no message is shown and no record
                // is touched.
                mView.dismissWait();
            }
        });
    }

    /**
     * 开始上传文件 数据库操作
     *
     * @param fileMd5 文件Md5
     * @param FileType 文件类型
     * @param logoBase64 logo
     * @param signFilePath token
     */
    private void toAddData(String fileMd5, String FileType, String logoBase64, String signFilePath,UploadApkInfo uploadApkInfo) {
        // Creates the local record of a pending upload. It is keyed by MD5 plus extension so
        // toUpload, toUpload2 and fileHasExists can find it again.
        UpLoadRealmBean upLoadRealmBean = new UpLoadRealmBean();
        upLoadRealmBean.Uid = UserManager.getInstance().getUserInfo().UserID;
        File file = new File(uploadApkInfo.getPath());
        // When the file no longer exists, fileMD5 and rUpLoadFilePath stay unset, so the lookups
        // by "md5.ext" will not find this record.
        if (file.exists()){
            String fileName = file.getName();
            String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
            upLoadRealmBean.fileMD5 = fileMd5+fileSuffix;
            upLoadRealmBean.rUpLoadFilePath = fileMd5+fileSuffix;
        }
        upLoadRealmBean.filePath = uploadApkInfo.getPath();
        upLoadRealmBean.fileName = uploadApkInfo.getFileName();
        upLoadRealmBean.totalByte = uploadApkInfo.getSize();
        upLoadRealmBean.FileType = FileType;
        // A new task starts at zero progress with neither the success nor the failure flag set;
        // toUpload and toUpload2 stop early when they find isFail set.
        upLoadRealmBean.progress = 0;
        upLoadRealmBean.isSuccess = false;
        upLoadRealmBean.isFail = false;
        // The signed put URL is stored both as uploadUrl, which the resume path reads, and as
        // token.
        upLoadRealmBean.uploadUrl = signFilePath;
        upLoadRealmBean.token = signFilePath;
        // A blank package name is stored as an empty string.
        upLoadRealmBean.packageName = StringUtil.isBlank(uploadApkInfo.getPackageName()) ? "" : uploadApkInfo.getPackageName();
        upLoadRealmBean.versionCode = uploadApkInfo.getVercode();
        upLoadRealmBean.logoBase64 = logoBase64;
        // The record is persisted before the event is posted, so the sending list can show the new
        // task.
        RealmManager.getInstance().add(upLoadRealmBean);
        Event.post(new Event.toRefreshSendingList(upLoadRealmBean));
    }


    /**
     * 上传图片
     *
     * @param fileMd5 fileMd5
     * @param uploadApkInfo 需要上传的文件
     * @return logo 的 Base64
     */
    private String toUploadLogo(String fileMd5,UploadApkInfo uploadApkInfo) {
        // Returns an empty string when there is no app info, no icon, or the icon cannot be
        // written; otherwise it returns the icon as Base64 PNG.
        String logoBase64 = "";
        if (null!=uploadApkInfo) {
            if (null != uploadApkInfo.getIcon()) {
                Drawable drawable = uploadApkInfo.getIcon();
                Bitmap bitmap;
                // A non-bitmap drawable is drawn onto a new ARGB bitmap at its intrinsic size. A
                // drawable with no intrinsic size reports -1, createBitmap then throws, and the
                // Throwable catch returns "".
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                // The files-dir path and the name are joined with no separator. With files dir
                // /x/files and MD5 "ab", the file is /x/filesablogo.png, which sits in /x.
                File logo = new File(LocalApplication.getInstance().getFilesDir().getAbsolutePath() + fileMd5 + "logo.png");
                try {
                    if (!logo.exists()) {
                        logo.getParentFile().mkdirs();
                        logo.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(logo);
                    // PNG is lossless, so the quality argument has no effect. The bitmap is
                    // written once to disk for the object upload and once to memory for the Base64
                    // text.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                    fos.flush();
                    fos.close();

                    //logo 转成 Base64
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                    // Base64.DEFAULT inserts line breaks into the encoded text.
                    logoBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    baos.flush();
                    baos.close();
                    MD5Util.getFileMD5(logo);

                    // Requests a signed put URL for object "md5logo.png" as a SIGN_URL_FILE type.
                    // The icon is uploaded only when the server reports no such file and gives a
                    // path. This callback runs after the method has returned, so the Base64 text
                    // is returned whether or not the icon upload succeeds.
                    List<String> objectNames = new ArrayList<>();
                    objectNames.add(fileMd5 + "logo.png");
                    List<String> fileMd5s = new ArrayList<>();
                    fileMd5s.add(fileMd5);
                    List<Integer> fileTypes = new ArrayList<>();
                    fileTypes.add(FileCfg.SIGN_URL_FILE);
                    mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(objectNames, "Put", fileMd5s, fileTypes), new Consumer<CreateSignUrlResponse>() {
                        @Override
                        public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                            if (null != createSignUrlResponse) {
                                if (null != createSignUrlResponse.SignFilePaths && null != createSignUrlResponse.SignFilePaths.get(0) && createSignUrlResponse.SignFilePaths.get(0).FileExists) {

                                } else {
                                    if (createSignUrlResponse.SignFilePaths.get(0).FilePath != null) {
                                        if (logo.exists()) {
                                            ObsManager.getInstance().upload(logo, fileMd5 + "logo.png", createSignUrlResponse.SignFilePaths.get(0).FilePath);
                                        }
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                } catch (IOException e) {
                    // An I/O failure while writing the icon file happens before the Base64 step,
                    // so the method returns an empty string.
                    e.printStackTrace();
                } catch (Throwable throwable) {

                }
            }
        }
        return logoBase64;
    }

    /**
     * Runs on the main thread, as Realm and the view need. The upload info is passed as null, so
     * no logo is made and the stored path, name, type and size drive the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toReUpLoad(Event.toReUpLoad upLoad) {
        if (upLoad != null && upLoad.upLoadRealmBean != null) {
            UpLoadRealmBean upLoadData = upLoad.upLoadRealmBean;
            toUpload(upLoadData.filePath, upLoadData.fileName, upLoadData.FileType,upLoadData.totalByte,null);
        }
    }

    /**
     * 上传文件方法
     *
     * @param fPath 文件路径
     * @param fName 文件名称
     * @param FileType 文件类型
     * @param totalByte 文件字节大小
     */
    @Override
    public void toUpload(String fPath, String fName, String FileType, long totalByte,UploadApkInfo uploadApkInfo) {
        // The wait dialog shown here is closed either by the branches below or by onComplete.
        mView.showWait();
        //获取文件md5 获取完成后在主线程判断数据库 有没有 没有 就继续否则就提示正在上传
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Hashing reads the whole file, so it runs on an IO thread. The result is observed
                // on the main thread, where the Realm queries and view calls below run.
                String fileMd5 = MD5Util.getFileMD5(new File(fPath));
                emitter.onNext(fileMd5);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onNext(@NonNull String fileMd5) {
                        // The suffix stays "" when the file is missing. A file name with no dot
                        // makes lastIndexOf return -1, and substring then throws.
                        File file = new File(fPath);
                        String fileSuffix = "";
                        if (file.exists()){
                            String fileName = file.getName();
                            fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                        }
                        // A record with the same content key for this user means the file is
                        // already queued, so only a toast is shown. onComplete then closes the
                        // wait dialog.
                        List<?> upLoadRealmBeanList = RealmManager.getInstance().queryAll(
                                "fileMD5", fileMd5+fileSuffix,
                                "Uid", UserManager.getInstance().getUserInfo().UserID,
                                UpLoadRealmBean.class);
                        //正在上传中
                        if (upLoadRealmBeanList!=null&&upLoadRealmBeanList.size()>0){
                            mView.showToastFileLoading();
                        }else {
                            //获取文件大小 判断上传空间是否足
                            if ((UserManager.getInstance().getUserInfo().UploadFileSize+totalByte)/1024.0/1024.0>PreManager.getInstance().getUpLoadFileSizeCountLimit()){
                                mView.showToastSpaceNot();
                            }else {
                                //首先获取Logo
                                String logoBase64 = toUploadLogo(fileMd5,uploadApkInfo);
                                //查询已有的上传记录
                                List<?> upLoad = RealmManager.getInstance().queryAll(
                                        "fileMD5", fileMd5+fileSuffix,
                                        "Uid", UserManager.getInstance().getUserInfo().UserID,
                                        UpLoadRealmBean.class);
                                if (upLoad.size()>0){
                                    UpLoadRealmBean upLoadRealmBean = (UpLoadRealmBean) upLoad.get(0);
                                    String signFilePath = upLoadRealmBean.uploadUrl;

                                    // A failed record ends the upload here; onComplete still
                                    // closes the wait dialog.
                                    if (upLoadRealmBean.isFail) {//失败了 就走重新上传
                                        return;
                                    }

                                    //判断该任务是否在 speedBeanMap 中 如果在就继续上传并提示正在上传
                                    if (ObsManager.getInstance().getSpeedBeanMap().containsKey(fileMd5+fileSuffix)) {

                                        ObsManager.getInstance().upload(file, fileMd5+fileSuffix, signFilePath);
                                        mView.showToastFileLoading();
                                        mView.dismissWait();
                                        return;
                                    }
                                }

                                // A one-item request: object name "md5.ext", its MD5, and the app
                                // file type.
                                List<String> objectNames = new ArrayList<>();
                                objectNames.add(fileMd5+fileSuffix);
                                List<String> fileMd5s = new ArrayList<>();
                                fileMd5s.add(fileMd5);
                                List<Integer> fileTypes = new ArrayList<>();
                                fileTypes.add(FileCfg.SIGN_URL_APP);
                                mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(objectNames, "Put", fileMd5s,fileTypes), new Consumer<CreateSignUrlResponse>() {
                                    @Override
                                    public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                                        if (null != createSignUrlResponse){
                                            // FileExists means the server already holds this
                                            // content, so no bytes are sent and only the success
                                            // call in fileHasExists is made.
                                            if (null!=createSignUrlResponse.SignFilePaths&&null!= createSignUrlResponse.SignFilePaths.get(0)&& createSignUrlResponse.SignFilePaths.get(0).FileExists){
                                                //文件已上传 直接走上传文件成功接口
                                                mView.dismissWait();
                                                fileHasExists(fileMd5,file,FileType,uploadApkInfo);
                                                return;
                                            }else {
                                                //文件还没上传 调取创建文件接口
                                                if (createSignUrlResponse.SignFilePaths.get(0).FilePath!=null){
                                                    //一切顺利走上传
                                                    toAddData(fileMd5,FileType,logoBase64,createSignUrlResponse.SignFilePaths.get(0).FilePath,uploadApkInfo);
                                                    if (file.exists()){
                                                        String fileName = file.getName();
                                                        String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                                                        ObsManager.getInstance().upload(file, fileMd5+fileSuffix, createSignUrlResponse.SignFilePaths.get(0).FilePath);
                                                    }
                                                }
                                            }
                                        }
                                        // Reached on every path except the FileExists return,
                                        // which closes the dialog itself.
                                        mView.dismissWait();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mView.dismissWait();
                                    }
                                });
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A hashing failure, such as an unreadable file, ends here with no message
                        // to the user.
                        mView.dismissWait();
                    }
                    @Override
                    public void onComplete() {
                        // Closes the wait dialog for the onNext branches that leave it open.
                        mView.dismissWait();
                    }
                });
    }

    /**
     * Same flow as toUpload, but the path and size come from the upload info. Each branch closes
     * the wait dialog itself because onComplete here does nothing.
     */
    @Override
    public void toUpload2(UploadApkInfo uploadApkInfo, String FileType) {
        mView.showWait();
        //获取文件md5 获取完成后在主线程判断数据库 有没有 没有 就继续否则就提示正在上传
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String fileMd5 = MD5Util.getFileMD5(new File(uploadApkInfo.getPath()));
                emitter.onNext(fileMd5);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}
                    @Override
                    public void onNext(@NonNull String fileMd5) {
                        File file = new File(uploadApkInfo.getPath());
                        String fileSuffix = "";
                        if (file.exists()){
                            String fileName = file.getName();
                            fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                        }
                        List<?> upLoadRealmBeanList = RealmManager.getInstance().queryAll(
                                "fileMD5", fileMd5+fileSuffix,
                                "Uid", UserManager.getInstance().getUserInfo().UserID,
                                UpLoadRealmBean.class);
                        //正在上传中
                        if (upLoadRealmBeanList!=null&&upLoadRealmBeanList.size()>0){
                            mView.showToastFileLoading();
                            mView.dismissWait();
                        }else {
                            //获取文件大小 判断上传空间是否足
                            if ((UserManager.getInstance().getUserInfo().UploadFileSize+uploadApkInfo.getSize())/1024.0/1024.0>PreManager.getInstance().getUpLoadFileSizeCountLimit()){
                                mView.showToastSpaceNot();
                                mView.dismissWait();
                            }else {
                                //首先获取Logo
                                String logoBase64 = toUploadLogo(fileMd5,uploadApkInfo);
                                //查询已有的上传记录
                                List<?> upLoad = RealmManager.getInstance().queryAll(
                                        "fileMD5", fileMd5+fileSuffix,
                                        "Uid", UserManager.getInstance().getUserInfo().UserID,
                                        UpLoadRealmBean.class);
                                if (upLoad.size()>0){
                                    UpLoadRealmBean upLoadRealmBean = (UpLoadRealmBean) upLoad.get(0);
                                    String signFilePath = upLoadRealmBean.uploadUrl;

                                    // Unlike toUpload, the dialog is closed here, since onComplete
                                    // does not close it.
                                    if (upLoadRealmBean.isFail) {//失败了 就走重新上传
                                        mView.dismissWait();
                                        return;
                                    }

                                    //判断该任务是否在 speedBeanMap 中 如果在就继续上传并提示正在上传
                                    if (ObsManager.getInstance().getSpeedBeanMap().containsKey(fileMd5+fileSuffix)) {

                                        ObsManager.getInstance().upload(file, fileMd5+fileSuffix, signFilePath);
                                        mView.showToastFileLoading();
                                        mView.dismissWait();
                                        return;
                                    }
                                }

                                List<String> objectNames = new ArrayList<>();
                                objectNames.add(fileMd5+fileSuffix);
                                List<String> fileMd5s = new ArrayList<>();
                                fileMd5s.add(fileMd5);
                                List<Integer> fileTypes = new ArrayList<>();
                                fileTypes.add(FileCfg.SIGN_URL_APP);
                                mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(objectNames, "Put", fileMd5s,fileTypes), new Consumer<CreateSignUrlResponse>() {
                                    @Override
                                    public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                                        if (null != createSignUrlResponse){
                                            if (null!=createSignUrlResponse.SignFilePaths&&null!= createSignUrlResponse.SignFilePaths.get(0)&& createSignUrlResponse.SignFilePaths.get(0).FileExists){
                                                //文件已上传 直接走上传文件成功接口
                                                mView.dismissWait();
                                                fileHasExists(fileMd5,file,FileType,uploadApkInfo);
                                                return;
                                            }else {
                                                //文件还没上传 调取创建文件接口
                                                if (createSignUrlResponse.SignFilePaths.get(0).FilePath!=null){
                                                    //一切顺利走上传
                                                    toAddData(fileMd5,FileType,logoBase64,createSignUrlResponse.SignFilePaths.get(0).FilePath,uploadApkInfo);
                                                    if (file.exists()){
                                                        String fileName = file.getName();
                                                        String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                                                        ObsManager.getInstance().upload(file, fileMd5+fileSuffix, createSignUrlResponse.SignFilePaths.get(0).FilePath);
                                                    }
                                                }
                                            }
                                        }
                                        mView.dismissWait();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mView.dismissWait();
                                    }
                                });
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissWait();
                    }
                    // Left empty because every onNext branch already closes the wait dialog.
                    @Override
                    public void onComplete() {
                    }
                });
    }





}
