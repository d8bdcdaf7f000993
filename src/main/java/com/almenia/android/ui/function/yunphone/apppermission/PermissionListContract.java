/*
 * Contract between the permission list screen and its presenter: the presenter builds rows and
 * toggles one row or all of them, and the view redraws a single position or the whole list.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.PermissionBuildBean;

import java.util.List;

public interface PermissionListContract {


   public static abstract class Presenter extends BasePresenter<View> {
        public abstract  void toCheckAll(boolean isCheck);
       public abstract  void init();

       /**
        * pos must match itemBean's index in the view's list, because setIndex redraws by position.
        */
       public abstract void onItemClick(PermissionBuildBean itemBean,int pos);
    }
    public interface View extends MvpView {
        void setIndex(PermissionBuildBean permissionBuildBean, int pos);

        void setList(List<PermissionBuildBean> list);
    }

}
