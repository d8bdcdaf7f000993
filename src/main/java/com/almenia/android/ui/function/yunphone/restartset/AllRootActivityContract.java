/*
 * Contract between the batch-root screen and its presenter. The presenter keeps the group list and
 * the selected device ids, and changes the screen only through the View methods. The screen calls
 * the Presenter methods in response to loading, taps and confirmed dialogs.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.NewGroupManagerListBean;

import java.util.List;
import java.util.Set;

public interface AllRootActivityContract {

    interface View extends MvpView {
        /**
         * isFirst chooses between giving the adapter a new list and refreshing its existing one.
         */
        void setGroupList(List<NewGroupManagerListBean>groupInfos,int allDeviceCount,boolean isFirst );

        void setSelectCount(int selectCount);

        void setItemData(int pos, NewGroupManagerListBean item);

        void toFinishActivity();//选中状态下 点击了 开root or 关root 整体任务完成后 返回 列表的主界面

        void setAdapterSelectIds(Set<Long> selectIds);//更新 适配器中的 选中标志id集合
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();
        public abstract void getGroupList();
        public abstract void setGroupAllSelect();
        public abstract void toChangeGroupSelectStatus(int position);
        /**
         * pos is the group index; position is the device index inside that group's device list.
         */
        public abstract void toChangeChildStatus(int pos, int position);
        public abstract void closeSelectRoot();
        public abstract void openSelectRoot();
    }
}
