/*
 * Contract for the list where cloud devices are chosen as targets of a patch import. The presenter
 * owns the list and the selection state, and tells the view to refill it, replace or remove rows,
 * update the import button and warn when nothing is selected.
 */
package com.almenia.android.ui.function.mime;

import android.content.Intent;

import app.mvp.presenter.BasePresenter;

import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

public interface PatchImportDeviceContract {
    interface View extends app.mvp.view.MvpView {
        // 移除item
        void removeItem(int position);

        //是否有选中的云机
        void setHasSelect(boolean hasSelect);

        /**
         * Replaces the row at position with info, e.g. after its selection changes.
         */
        void setItemData(int position, UserMobileDevice info);

        // 设置列表
        void setList(List<UserMobileDevice> list, boolean isFirst);

        // 显示需要选择一个云机器toast
        void showSelectToast();
    }

    public abstract class Presenter extends BasePresenter<View> {
        // 初始化
        public abstract void init(Intent intent);

        // 获取列表
        public abstract void getDeviceList();

        //点击选中OR选中
        public abstract void toChangeSelect(int position);

        //点击 全选
        public abstract void selectAll();

        //点击导入补丁
        public abstract void toImportPatch();

        //点击删除安装成功的云机
        public abstract void removeSuccess();
    }
}
