/*
 * Defines the view and presenter types the area-selection dialog plugs into its MVP base: the view
 * takes an area list and the presenter a chosen area.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.List;

public interface AppAreaSelectDialogContract {

    interface View extends MvpView {
        public void setList(List<AreaServerInfo> areaServerInfoList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void toSelectItem(AreaServerInfo serverInfo);
    }



}
