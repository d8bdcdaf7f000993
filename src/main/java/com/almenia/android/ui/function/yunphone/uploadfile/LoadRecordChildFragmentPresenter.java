/*
 * Loads install batches through HttpManager.GetInstallLog, flags each batch that still has an
 * install running, and pushes the list to the view. It keeps the one list it sends, so openItem's
 * index refers to the rows the view shows. The error consumer does nothing, so a failed request
 * leaves the shown list as it was.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.resp.GetInstallLogResponse;
import com.almenia.data.bean.resp.InstallBatchInfo;
import com.almenia.data.bean.resp.InstallBatchLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoadRecordChildFragmentPresenter extends LoadRecordChildFragmentContract.Presenter {

    /**
     * Reused across loads: it is cleared and refilled, never replaced, because the adapter holds
     * this same object after the first setList.
     */
    private List<InstallBatchInfo> list = new ArrayList<>();

    /**
     * Stays true until the first non-null response has been delivered.
     */
    private boolean isFirst = true;

    @Override
    public void init() {
        mHttpTask.startTask(HttpManager.getInstance().GetInstallLog(),
                new Consumer<GetInstallLogResponse>() {
                    @Override
                    public void accept(GetInstallLogResponse getInstallLogResponse) throws Exception {
                        // A null response returns before clearing, so the previous rows stay.
                        if (getInstallLogResponse == null) return;
                        list.clear();
                        if (getInstallLogResponse.InstallBatchInfos != null) {
                            for (InstallBatchInfo installBatchInfo : getInstallLogResponse.InstallBatchInfos) {
                                // The flag is reset first, then set by the first log with
                                // InstallState 0, where break stops the scan. For example, states
                                // [1, 0, 2] set it at the second log.
                                installBatchInfo.isHasInstalling = false;
                                if (installBatchInfo.BatchLosgs != null) {
                                    for (InstallBatchLog installBatchLog : installBatchInfo.BatchLosgs) {
                                        if (installBatchLog.InstallState == 0) {
                                            installBatchInfo.isHasInstalling = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            list.addAll(getInstallLogResponse.InstallBatchInfos);
                        }
                        // The first result goes out with isToTop true so the view takes this list
                        // as its data; later refreshes pass false.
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

                    }
                });
    }

    @Override
    public void openItem(int i) {
        // i must be a valid index into list. The flipped isOpen makes the adapter show or hide the
        // device grid for that row.
        list.get(i).isOpen = !list.get(i).isOpen;
        mView.setData(i, list.get(i));
    }
}
