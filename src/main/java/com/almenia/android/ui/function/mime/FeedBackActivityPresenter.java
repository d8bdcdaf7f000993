/*
 * Holds the feedback photo grid and submits feedback. list is the only grid state: photo beans
 * followed by one add tile, rebuilt on each pick and shown through setList. toCommit names each
 * existing photo by its MD5 plus extension, asks the server for signed upload paths, starts an
 * upload for each path whose key matches a local photo, then posts the text with those names.
 * Without photos, the post is sent directly.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.MD5Util;
import com.evtedex.utils.StringUtil;
import com.renmedor.obs.ObsManager;
import com.renmedor.obs.task.callback.ObsCallBack;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.FeedBackBean;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.SignFilePath;
import com.almenia.data.cfg.FileCfg;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivityPresenter extends FeedBackActivityContract.Presenter {
    /**
     * Grid items in display order: picked photos, with isAdd false and imgUrl set, then the add
     * tile, with isAdd true.
     */
    private List<FeedBackBean> list = new ArrayList<>();
    private Map<String, WeakReference<ObsCallBack>> mObsUpCallbackMap = new HashMap<>();


    @Override
    public void AddSelectPhoto(ArrayList<Photo> resultPhotos) {
        // Each pick replaces the whole selection rather than adding to it, and the add tile goes
        // in first so that it ends up last.
        list.clear();
        FeedBackBean addbean = new FeedBackBean();
        addbean.isAdd = true;
        list.add(addbean);
        for (Photo resultPhoto : resultPhotos) {
            FeedBackBean bean = new FeedBackBean();
            bean.isAdd = false;
            bean.imgUrl = resultPhoto.path;
            // Inserting at index 0 puts the photos ahead of the tile in reverse pick order: picks
            // A, B, C give [C, B, A, add].
            list.add(0, bean);
        }
        mView.setList(list,false);
    }

    @Override
    public void init() {
        // Appends one add tile without clearing the list; the view's initData calls init, leaving
        // a one-item list.
        FeedBackBean addbean = new FeedBackBean();
        addbean.isAdd = true;
        list.add(addbean);
        // true lets the view use setNewInstance for this first list.
        mView.setList(list,true);

    }

    @Override
    public void toCommit(String title, String content) {
        // The wait dialog stays up until the feedback post returns or one of the requests fails.
        mView.showWait();

        // FilePaths, keys and fileTypes stay parallel, one entry per existing file. imagesUrl
        // also holds paths whose file is missing.
        List<String> imagesUrl = new ArrayList<>();
        List<String> FilePaths = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        List<Integer> fileTypes = new ArrayList<>();

        // index counts every photo bean, whether or not its file still exists; it decides only
        // which of the two branches below runs.
        int index = 0;
        for (FeedBackBean bean : list) {
            if (!bean.isAdd) {
                index++;
                if (!StringUtil.isBlank(bean.imgUrl)) {
                    imagesUrl.add(bean.imgUrl);
                    String md5 = MD5Util.getFileMD5(new File(bean.imgUrl));
                    File file = new File(bean.imgUrl);
                    String extensionName = "";
                    if (file.exists()) {
                        String filename = file.getName();
                        // The object name is the MD5 plus the extension, e.g. hash abc… with
                        // IMG_1.jpg gives abc….jpg. A name without a dot gets no extension. Two
                        // photos of the same file give the same name twice.
                        int dot = filename.lastIndexOf(".");
                        extensionName = dot >= 0 ? filename.substring(dot) : "";
                        FilePaths.add(md5 + extensionName);
                        keys.add(md5);
                        // One file type per file, kept in step with FilePaths.
                        fileTypes.add(FileCfg.SIGN_URL_FEED);
                    }
                }
            }

        }
        // Any photo bean leads to the signed-URL request, even when none of the files exist and
        // FilePaths is empty.
        if (index > 0) {

            // getLoadUrl receives the object names, their MD5 keys and one file type for each
            // file, all in the same order, along with the method name Put.
            mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(FilePaths, "Put",keys,fileTypes),
                    new Consumer<CreateSignUrlResponse>() {
                        @Override
                        public void accept(CreateSignUrlResponse response) throws Exception {
                            // The feedback post below is sent only when the response is non-null;
                            // a null SignFilePaths list skips the uploads but still posts.
                            if (response != null) {
                                if (response.SignFilePaths != null) {
                                    List<SignFilePath> signFilePaths = response.SignFilePaths;
                                    for (SignFilePath signFilePath : signFilePaths) {
                                        // Entries without a signed FilePath are skipped, so their
                                        // photos are not uploaded, though their names are still
                                        // sent with the feedback.
                                        if (!StringUtil.isBlank(signFilePath.FilePath)) {
                                            // Each signed entry is matched back to the local
                                            // photos by rebuilding, for every picked path, the
                                            // same hash-plus-extension name built above; a missing
                                            // file gets no extension.
                                            for (String originalPath : imagesUrl) {
                                                String md5 = MD5Util.getFileMD5(new File(originalPath));
                                                File file = new File(originalPath);
                                                String extensionName = "";
                                                if (file.exists()) {
                                                    String filename = file.getName();
                                                    int dot = filename.lastIndexOf(".");
                                                    extensionName = dot >= 0 ? filename.substring(dot) : "";
                                                }
                                                // A match needs Key to equal the full name, hash
                                                // plus extension, as built for FilePaths, not the
                                                // bare hash sent in keys.
                                                if (signFilePath.Key.equals(md5 + extensionName)) {

                                                    // The result of the upload is not checked before the
                                                    // feedback post below is started.
                                                    ObsManager.getInstance().upload(file, signFilePath.Key, signFilePath.FilePath);
                                                }
                                            }
                                        }
                                    }
                                }
                                // FilePaths holds object names, not local paths.
                                mHttpTask.startTask(HttpManager.getInstance().toFeedBack(title, content, FilePaths),
                                        new Consumer<BaseWrapperResInfo>() {
                                            @Override
                                            public void accept(BaseWrapperResInfo response) throws Exception {
                                                if (mView != null) {
                                                    mView.toCommitSuccess();
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                if (mView != null) {
                                                    mView.dismissWait();
                                                }
                                            }
                                        });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed signed-URL request only dismisses the dialog; no upload or
                            // post follows.
                            if (mView != null) {
                                mView.dismissWait();
                            }
                        }
                    });
        } else {

            // With no photo beans, FilePaths is empty and the feedback is posted at once.
            mHttpTask.startTask(HttpManager.getInstance().toFeedBack(title, content, FilePaths),
                    new Consumer<BaseWrapperResInfo>() {
                        @Override
                        public void accept(BaseWrapperResInfo response) throws Exception {
                            if (mView != null) {
                                mView.toCommitSuccess();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (mView != null) {
                                mView.dismissWait();
                            }
                        }
                    });
        }


    }
}
