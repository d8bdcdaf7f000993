/*
 * Pairs the group-selection screen for batch start, close and permission with its presenter. The
 * presenter loads groups, tracks which are selected and gathers the chosen devices for the next
 * step. The view renders the list, the selected count and the title for the flow type.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @desc   : 批量启动，批量关闭应用 协议类
 */
public interface BatchOpenCloseAppContract {
    interface View extends MvpView {
        /**
         * 设置数据
         */
        public void setGroupList(List<NewGroupManagerListBean> list, int allDeviceCount, boolean isFirst);

        public void setItemData(int pos,NewGroupManagerListBean groupListBean);

        public void setAdapterSelectIds(Set<Long> mSelectId);

        public void showToast(String msg);

        public void toFinish();

        public void setSelectCount(int selectCount);

        /**
         * Receives the chosen devices and the flow type. The activity opens the permission screen
         * for ALL_Permission and BatchSelectAppActivity for other types.
         */
        public void toNextActivity(ArrayList<MobileDevice> ipList, int type);

        public void initType(int type);
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void getGroupList();

        public abstract void init(Bundle bundle);

        public abstract void setGroupAllSelect();

        /**
         * The position is the group's index in the adapter, passed when its select icon is tapped.
         */
        public abstract void toChangeGroupSelectStatus(int position);

        public abstract void toNext();

        public abstract void toChangeChildStatus(int parentPos,int childPos);

        /**
         * Read by the view before moving on. An empty set blocks the next step with a toast.
         */
        public abstract Set<Long> selectIds();
    }
}
