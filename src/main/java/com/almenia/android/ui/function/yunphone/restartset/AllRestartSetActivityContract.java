package com.almenia.android.ui.function.yunphone.restartset;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;

import com.almenia.data.bean.buildbean.NewGroupManagerListBean;

import java.util.List;
import java.util.Set;

/**
 * Pairs the batch restart, reset, renew and install screen with its presenter. The presenter owns
 * the group list and the selected ids and pushes them to the view.
 */
public interface AllRestartSetActivityContract {

    interface View extends app.mvp.view.MvpView {

        /**
         * 初始化页面数据类型
         */
        public void initType(int type);

        /**
         * 初始化适配器中已经选中了的数据
         * @param ids
         */
        public void setAdapterSelectIds(Set<Long> ids);
        /**
         * 列表数据
         * @param data
         */
        public void setGroupList(List<NewGroupManagerListBean> data, int allDevice, boolean isFirst) ;
        /**
         * Updates one row in place. Used when a single group's state changes rather than the whole
         * list.
         */
        public void setItemData(int pos, NewGroupManagerListBean bean) ;

        /**
         * 设置当前已选中的个数
         * @param count
         */
        public void setSelectCount(int count) ;

        /**
         * 提示正在重启批量处理
         */
        public void showToastRestart(  ) ;
        /**
         * 提示正在重置批量处理
         */
        public void showToastReset(   ) ;
        /**
         * 提示正在换新批量处理
         */
        public void showToastKeyNew(   ) ;

        /**
         * 执行完成命令之后 关闭当前页面
         */
        public void toFinishActivity() ;

        /**
         * 提示正在批量安装应用 通知关闭设备选择页面 并关闭当前页面
         */
        public void toFinishTwo();

    }

    /**
     * The activity calls init only when the intent has extras, and calls getGroupList on every
     * start. selectIds must be non-empty before toCommit or toCommitInstall is triggered.
     */
    public abstract class Presenter extends BasePresenter<View> {

        /**
         * 初始化数据
         * @param params
         */
        public abstract void init(Bundle params);


        /**
         * 请求列表
         */
        public abstract void getGroupList();

        /**
         * 改变组的选中状态
         * @param pos
         */
        public abstract void toChangeGroupSelectStatus(int pos);

        /**
         * 改变下级的选中状态
         * @param pos 上级位置
         * @param cPos 上级的下级位置
         */
        public abstract void toChangeChildStatus(int pos, int cPos);

        //全选状态
        public abstract void setGroupAllSelect() ;

        /**
         * 已选中的id
         */
        public  abstract Set<Long> selectIds();
        /**
         * 提交 请求数据  这里指的是 全部重启 全部重置 全部换新 批量安装应用 指令请求
         */
        public abstract void toCommit();

        /**
         * 提交  这里指的是安装指令请求
         */
        public abstract void toCommitInstall();


    }

}
