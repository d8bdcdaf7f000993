/*
 * Drives the screen that sends the chosen patches to the user's devices and then tracks how each
 * install is going. init reads newline-separated patch GUIDs from the intent and starts a
 * 30-second polling loop. getDeviceList fills the shared list that the view displays. selectAll
 * and toChangeSelect keep each device's isSelect flag in step with the selectIds set of
 * DeviceOrderIDs. toImportPatch sends the selected IDs and the patch GUIDs as one command and
 * records the returned batch GUID, which the runnable then polls, writing each result into
 * importPatchStatus; unsubscribe cancels the pending poll.
 */
package com.almenia.android.ui.function.mime;

import android.content.Intent;
import android.os.Handler;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.InstallResult;
import com.almenia.data.bean.resp.LoadingPatchRespInfo;
import com.almenia.data.bean.resp.LoopPatchStatusRespInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.cfg.CommandCfg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PatchImportDevicePresenter extends PatchImportDeviceContract.Presenter {
    /**
     * Devices shown by the view, in the same order as its rows, so an index here is an adapter
     * position; each getDeviceList response replaces the contents.
     */
    private List<UserMobileDevice> list = new ArrayList<>();
    /**
     * DeviceOrderIDs of the selected devices; mirrors the isSelect flags and is exactly what
     * toImportPatch sends. Cleared whenever the list is reloaded.
     */
    private Set<Long> selectIds = new HashSet<>();
    /**
     * True until the first successful list response, which calls setList with true; every later
     * response calls it with false.
     */
    private boolean isFirst = true;
    /**
     * Patch GUIDs parsed once in init and sent unchanged with every import.
     */
    private List<String> PatchGUIDs = new ArrayList<>();
    /**
     * Batch GUIDs returned by imports. The poll queries all of them on every cycle, and nothing in
     * this class removes them, so earlier batches keep being polled.
     */
    private Set<String> BatchGUIDs = new HashSet<>();
    /**
     * Bound to the looper of the thread that creates the presenter, so the runnable and its
     * reposts run there; unsubscribe sets it to null.
     */
    private Handler handler = new Handler();

    @Override
    public void getDeviceList() {
        mView.showWait();
        // The wait dialog is dismissed in both the success and the error consumer, so it closes
        // whichever way the request ends.
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(0L, -1L),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse response) throws Exception {
                        mView.dismissWait();
                        if (response != null) {
                            if (response.UserPhones != null) {
                                for (UserMobileDevice device :
                                        response.UserPhones) {
                                    // Copies the outer DeviceOrderID into the nested
                                    // MobileDeviceInfo, because selection, import and polling all
                                    // match devices by MobileDeviceInfo.DeviceOrderID.
                                    device.MobileDeviceInfo.DeviceOrderID = device.DeviceOrderID;
                                }
                                // Reloading drops earlier selections, since selectIds is cleared
                                // together with the list. If UserPhones is null, the old list is
                                // kept but is still sent to the view again.
                                list.clear();
                                selectIds.clear();
                                list.addAll(response.UserPhones);
                            }

                            if (isFirst) {
                                isFirst = false;
                                mView.setList(list, true);
                            } else {
                                mView.setList(list, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissWait();
                    }
                });
    }

    @Override
    public void init(Intent intent) {
        String patchGUIDS = intent.getExtras().getString("checkPatchCode");
        // Splits on newlines, so "a\n\nb" gives a, an empty entry and b; the blank entry is
        // skipped, leaving two GUIDs.
        String[] patchGuids = patchGUIDS.split("[\n]");
        for (int i = 0; i < patchGuids.length; i++) {
            if (!StringUtil.isBlank(patchGuids[i])) {
                PatchGUIDs.add(patchGuids[i]);
            }
        }
        //启动定时请求
        handler.postDelayed(runnable, 30 * 1000);
    }

    /**
     * 删除安装成功的
     */
    @Override
    public void removeSuccess() {
        // Walks backwards so that removing row i doesn't shift the indexes still to be visited.
        // Status 2 is the value the adapter shows as success, and each removal is wrapped
        // separately so one failure doesn't stop the rest.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && list.get(i).importPatchStatus == 2) {
                try {
                    mView.removeItem(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void selectAll() {
        for (UserMobileDevice device :
                list) {
            MobileDevice mobileDeviceInfo = device.MobileDeviceInfo;
            // Only devices with HealthState 1 get selected; the others keep their current flag,
            // which matches the adapter hiding the checkbox for them.
            if (mobileDeviceInfo.HealthState == 1) {
                device.isSelect = true;
                selectIds.add(mobileDeviceInfo.DeviceOrderID);
            }
        }
        // Passes the whole list with false so the view redraws every row.
        mView.setList(list, false);
    }

    @Override
    public void toChangeSelect(int position) {
        // Flips the row's flag and adds or removes its ID in selectIds together, so the two stay
        // consistent.
        if (list.get(position).isSelect) {
            selectIds.remove(list.get(position).MobileDeviceInfo.DeviceOrderID);
            list.get(position).isSelect = false;
        } else {
            selectIds.add(list.get(position).MobileDeviceInfo.DeviceOrderID);
            list.get(position).isSelect = true;
        }
        // Rescans the isSelect flags instead of checking selectIds, and stops at the first
        // selected row.
        boolean hasSelect = false;
        for (UserMobileDevice device :
                list) {
            if (device.isSelect) {
                hasSelect = true;
                break;
            }
        }
        mView.setHasSelect(hasSelect);
        mView.setItemData(position, list.get(position));
    }

    @Override
    public void toImportPatch() {
        // With nothing selected, only a toast is shown and no request is made.
        if (selectIds.size() == 0) {
            mView.showSelectToast();
        } else {
            mView.showWait();
            CommandInfo patchInfo = new CommandInfo();
            patchInfo.DeviceOrderIDs = new ArrayList<>();
            patchInfo.DeviceOrderIDs.addAll(selectIds);
            patchInfo.PatchGUIDs = new ArrayList<>();
            patchInfo.PatchGUIDs.addAll(PatchGUIDs);
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel20(CommandCfg.SEND_PATCH, patchInfo), new Consumer<LoadingPatchRespInfo>() {
                @Override
                public void accept(LoadingPatchRespInfo response) throws Exception {
                    mView.dismissWait();
                    // A missing or blank BatchGUID is not recorded, so that import is never
                    // polled, although the rows below are still marked as importing.
                    if (response != null && !StringUtil.isBlank(response.BatchGUID)) {
                        BatchGUIDs.add(response.BatchGUID);
                    }
                    //更改安装状态
                    for (int i = 0; i < list.size(); i++) {
                        // Rows whose ID is in selectIds get status 1, which the adapter shows as
                        // importing. selectIds is read when the response arrives, not when the
                        // request was sent.
                        for (Long selectId :
                                selectIds) {
                            if (selectId.longValue() == list.get(i).MobileDeviceInfo.DeviceOrderID) {
                                list.get(i).importPatchStatus = 1;
                                mView.setItemData(i, list.get(i));
                            }
                        }
                    }

                    MLog.d("开始导入补丁");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.dismissWait();
                    MLog.d("导入补丁失败");
                }
            });
        }
    }

    /**
     * Queries the status of every recorded batch, then reposts itself 30 seconds later whether or
     * not a request was made, so polling continues until unsubscribe removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skips the request until at least one import has returned a batch GUID.
            if (BatchGUIDs != null && BatchGUIDs.size() > 0) {
                mHttpTask.startTask(HttpManager.getInstance().toLoopPatchStatus(BatchGUIDs), new Consumer<LoopPatchStatusRespInfo>() {
                    @Override
                    public void accept(LoopPatchStatusRespInfo response) throws Exception {
                        mView.dismissWait();
                        // Only InstallResult_2 is read. Each result is matched to rows by
                        // DeviceOrderID and its Status copied over; for example, a Status of 3
                        // makes the adapter show the failure text in red.
                        if (response != null && response.InstallResult_2 != null) {
                            for (int i = 0; i < list.size(); i++) {
                                for (InstallResult installResult :
                                        response.InstallResult_2) {
                                    if (list.get(i).MobileDeviceInfo.DeviceOrderID == installResult.DeviceOrderID) {
                                        list.get(i).importPatchStatus = installResult.Status;
                                        mView.setItemData(i, list.get(i));
                                    }
                                }

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the next poll is still scheduled below.
                        throwable.printStackTrace();
                    }
                });
            }
            handler.postDelayed(runnable, 30 * 1000);


        }
    };

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (handler != null) {
            // Passing null removes the pending runnable and any other messages, so polling stops
            // along with the presenter's subscriptions.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
