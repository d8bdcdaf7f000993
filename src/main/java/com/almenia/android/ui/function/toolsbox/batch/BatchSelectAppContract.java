/*
 * Pairs the app-selection view and presenter: the presenter pushes titles, the filtered app list,
 * the selection map and the count into View. The activity forwards init, taps, search keywords and
 * commit to Presenter.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.base.cmd.data.resp.CmdAppInfo;

import java.util.HashMap;

public interface BatchSelectAppContract {
    interface View extends MvpView{

        void initType(int type);

        /**
         * Receives the whole selection keyed by package name; the activity also derives the select
         * count from it.
         */
        void setAdapterMap(HashMap<String, CmdAppInfo> selectApp);

        void setList(HashMap<String, CmdAppInfo> appInfos, String k);

        void setSelectCount(int i);

        void showChooseToast();

        void toFinishTwo(int type);
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void init(Bundle extras);

        public abstract void itemClick(CmdAppInfo itemData);

        public abstract void selectInvert();

        public abstract void selectAll();

        public abstract void toCommit();

        public abstract void setKeyword(String keyword);
    }
}
