/*
 * Defines the MVP pair for the app-permission list. The presenter owns the app map, keyword and
 * selection, and gets the fragment arguments through init. The view only renders what it is given:
 * filtered rows, the selection map and its count, a choose-app toast, and navigation to the
 * permission list.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.base.cmd.data.resp.CmdAppInfo;

import java.util.HashMap;

public interface AppSetPermissionFragmentContract {

    interface View extends MvpView {
        /**
         * keyword filters which entries of appInfos are shown; an empty or blank keyword shows all
         * of them.
         */
        void setList(HashMap<String, CmdAppInfo> appInfos, String keyword);

        void setSelectCount(int count);

        void toPermissionList();

        void setAdapterMap(HashMap<String, CmdAppInfo> selectApp);

        void showChooseToast();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init(Bundle arguments);

        public abstract void setKeyword(String string);

        public abstract void itemClick(CmdAppInfo cmdAppInfo);

        public abstract void checkAll();

        public abstract void invert();

        public abstract void toCommit(boolean isOpen);
    }

}
