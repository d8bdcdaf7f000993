/*
 * Loads the groups a device selection can be moved into and performs the move request. initData
 * keeps the selected device order IDs and the source group in fields, then fetches every group and
 * removes the source group and groups with non-positive IDs before showing the rest. toMoveGroup
 * later sends the stored source ID, the chosen target ID and the stored device list in one
 * request. Both requests show a wait indicator and dismiss it on success or failure.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.resp.DeviceGroupListResponse;
import com.almenia.data.bean.resp.GroupInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoveOtherGroupActivityPresenter extends MoveOtherGroupActivityContract.Presenter {

    /**
     * Accumulates with addAll, so calling initData twice would append the second selection to the
     * first.
     */
    private ArrayList<Long> moveList = new ArrayList<>();
    private GroupInfo fromGroupInfo;

    @Override
    public void initData(List<Long> moveList, GroupInfo groupInfo) {
        this.moveList.addAll(moveList);
        fromGroupInfo=groupInfo;
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupList(), new Consumer<DeviceGroupListResponse>() {
            @Override
            public void accept(DeviceGroupListResponse deviceGroupListResponse) throws Exception {
                mView.dismissWait();
                List<GroupInfo> groupInfos = new ArrayList<>();
                // A null response or a null group array leaves the view with no list.
                if (deviceGroupListResponse!=null){
                    if (deviceGroupListResponse.GroupDatas==null)
                    {
                        return;
                    }

                    groupInfos.clear();
                    groupInfos.addAll(deviceGroupListResponse.GroupDatas);
                    //过滤掉，原来组，和id<=0 的组
                    for (int i = groupInfos.size()-1; i>=0; i--) {
                        if (groupInfos.get(i).ID==fromGroupInfo.ID || groupInfos.get(i).ID<=0){
                            groupInfos.remove(i);
                        }
                    }

                    // Passes true, so the view installs the filtered list as a new adapter
                    // instance.
                    mView.showOtherGroupList(groupInfos,true);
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
    public void getOtherGroupList() {
    }

    @Override
    public void toMoveGroup(long newGroupId) {
        mView.showWait();
        /*组设备移动*/
        mHttpTask.startTask(HttpManager.getInstance().toMoveOtherGroup(fromGroupInfo.ID, newGroupId, moveList), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                // Any non-null wrapper is treated as success; a failure only hides the wait
                // indicator and the screen stays open.
                if (baseWrapperResInfo!=null){
                    //移动成功
                    mView.moveSuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
            }
        });
    }
}
