/*
 * Pairs the batch app list screen with its presenter. The presenter loads apps, keeps the map of
 * selected areas keyed by AreaID and pushes it back through setAdapterSelect, and the view shows
 * the list and opens the area dialog.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.AppInfo;
import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.HashMap;
import java.util.List;

public interface AppListBatchContract {
    interface View extends MvpView {

        public void setAdapterSelect(HashMap<Long, AreaServerInfo> map);

        public void setList(List<AppInfo> list, boolean isFirst);

        public void toShowAreaDialog(AppInfo bean, HashMap<Long, AreaServerInfo> map);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(String gametype);

        public abstract void toShowAreaDialog(int position);

        public abstract void addAreaId(long areaId, AreaServerInfo areaServerInfo);

        public abstract void removeAreaId(long areaId);

        public abstract void onItemClick(int position, int areaPosition);
    }
}
