/*
 * Holds the loaded app list and the map of selected areas keyed by AreaID. getList fetches apps
 * and replaces the list. addAreaId, removeAreaId and onItemClick edit the map, post a
 * BatchInstallChangeEvent carrying it, and tell the view to redraw its check marks.
 * toShowAreaDialog hands the view an app together with the live map.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.AppInfo;
import com.almenia.data.bean.resp.AreaServerInfo;
import com.almenia.data.bean.resp.GetAppsResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppListBatchPresenter extends AppListBatchContract.Presenter {
    private List<AppInfo> list = new ArrayList<>();
    private HashMap<Long, AreaServerInfo> selectFiles = new HashMap<>();
    private boolean isFirst = true;

    @Override
    public void addAreaId(long areaId, AreaServerInfo areaServerInfo) {
        selectFiles.put(areaId, areaServerInfo);
        Event.post(new Event.BatchInstallChangeEvent(1, null,selectFiles));
        mView.setAdapterSelect(selectFiles);
    }

    @Override
    public void getList(final String gametype) {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().GetApps(gametype), new Consumer<GetAppsResponse>() {
            @Override
            public void accept(GetAppsResponse resp) throws Exception {
                mView.dismissWait();
                // A null response or a null app list leaves the previous list in place; the wait
                // indicator has already been dismissed.
                if(resp == null || resp.AppInfos == null ) return;
                list.clear();
                list.addAll(resp.AppInfos);
                // isFirst flips only after the first usable response, so if the first load fails
                // the next one still uses setNewInstance.
                if(isFirst){
                    isFirst=false;
                    mView.setList(list,true);
                }else {
                    mView.setList(list,false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                mView.dismissWait();
            }
        });
    }

    @Override
    public void onItemClick(int appPosition, int areaPosition) {
        try {
            if (list.size() > appPosition) {
                AppInfo appInfo = list.get(appPosition);
                if (appInfo != null) {
                    if (appInfo.Areas != null && appInfo.Areas.size() > areaPosition) {
                        AreaServerInfo areaServerInfo = appInfo.Areas.get(areaPosition);
                        if (areaServerInfo != null) {
                            // Toggles the area: one absent from the map is added and one present
                            // is removed. Example: with the map holding {7}, tapping the app whose
                            // only area has AreaID 7 empties the map.
                            if (selectFiles.get(areaServerInfo.AreaID) == null) selectFiles.put(areaServerInfo.AreaID, areaServerInfo);
                            else selectFiles.remove(areaServerInfo.AreaID);
                            Event.post(new Event.BatchInstallChangeEvent(1, null, selectFiles));
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when an index was out of range or an exception was caught, so the view always
        // redraws with the current map.
        mView.setAdapterSelect(selectFiles);
    }

    @Override
    public void removeAreaId(long areaId) {
        selectFiles.remove(areaId);
        Event.post(new Event.BatchInstallChangeEvent(1, null,selectFiles));
        mView.setAdapterSelect(selectFiles);
    }

    @Override
    public void toShowAreaDialog(int position) {
        if (list.size() > position) {
            mView.toShowAreaDialog(list.get(position), selectFiles);
        }
    }
}
