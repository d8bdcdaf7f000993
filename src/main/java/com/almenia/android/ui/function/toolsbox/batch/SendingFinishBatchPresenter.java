/*
 * Fetches the file list, keeps it in list, and requests signed logo URLs for files whose
 * FileClassify is 1 before handing the list to the view. If no file qualifies, or the URL request
 * fails, the list is sent anyway. Selection lives in selectFiles, keyed by UserFileID. onItemClick
 * toggles one entry, posts the whole map in a BatchInstallChangeEvent and pushes it to the view.
 * isFirst makes only the first delivered list use the view's fresh-instance path.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.UserFilesResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendingFinishBatchPresenter extends SendingFinishBatchContract.Presenter {
    /**
     * onItemClick indexes this list by row position, so it must stay in the order the adapter
     * shows.
     */
    private List<FileInfoResp> list = new ArrayList<>();
    private HashMap<Long, FileInfoResp> selectFiles = new HashMap<>();

    /**
     * Cleared by whichever of the three delivery branches runs first.
     */
    private boolean isFirst = true;

    @Override
    public void init() {
        // The wait indicator is dismissed when the file response or its error arrives, before any
        // logo URL request.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getUserFiles(1), new Consumer<UserFilesResponse>() {
            @Override
            public void accept(UserFilesResponse response) throws Exception {
                mView.dismissWait();
                // A null response leaves the view untouched. A response with no files also leaves
                // the view untouched, but list has already been cleared.
                if (response != null) {
                    list.clear();

                    if (response.FileDatas != null && response.FileDatas.size() > 0) {
                        list.addAll(response.FileDatas);

                        List<String> fileList = new ArrayList<>();
                        List<String> objs = new ArrayList<>();

                        // only files of classify 1 get a logo URL requested
                        for (FileInfoResp d : response.FileDatas) {
                            if (d.FileClassify == 1) {
                                // For a file with FileMd5 abc, the object key becomes abclogo.png
                                // and abc goes into objs. The adapter looks icons up by that same
                                // key.
                                fileList.add(d.FileMd5 + "logo.png");
                                objs.add(d.FileMd5);
                            }
                        }
                        if (fileList.size() > 0) {
                            // The success branch sets the icons first and then the list, so the
                            // list redraw shows them.
                            mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(fileList, "Get", objs), new Consumer<CreateSignUrlResponse>() {
                                @Override
                                public void accept(CreateSignUrlResponse response) throws Exception {
                                    if (response != null) {
                                        mView.setAdapterIcons(response.SignFilePaths);
                                    }
                                    // In this branch the list reaches the view only after the URL
                                    // request completes.
                                    if (isFirst) {
                                        isFirst = false;
                                        mView.setList(list, true);
                                    } else {
                                        mView.setList(list, false);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed URL request still delivers the list, just without
                                    // icons.
                                    if (isFirst) {
                                        isFirst = false;
                                        mView.setList(list, true);
                                    } else {
                                        mView.setList(list, false);
                                    }
                                }
                            });
                        } else {
                            // With no classify-1 files, no URL request is made and the list is
                            // sent at once.
                            if (isFirst) {
                                isFirst = false;
                                mView.setList(list, true);
                            } else {
                                mView.setList(list, false);
                            }
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure, only the wait indicator is cleared, and the list the view already
                // has stays in place.
                mView.dismissWait();
            }
        });



    }

    @Override
    public void onItemClick(int position) {
        // A position out of range makes list.get throw. The catch logs it, and the unchanged
        // selection is still sent to the view.
        try {
            FileInfoResp resp = list.get(position);
            // A second click on the same file removes it. For example, clicking id 7 twice leaves
            // the map as it started.
            if (selectFiles.get(resp.UserFileID) == null) {
                selectFiles.put(resp.UserFileID, resp);
            } else {
                selectFiles.remove(resp.UserFileID);
            }

            // Posts the whole selection, not only the file that changed.
            Event.post(new Event.BatchInstallChangeEvent(0, selectFiles, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.setAdapterSelect(selectFiles);

    }
}
