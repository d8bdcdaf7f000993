package com.almenia.android.ui.function.toolsbox;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.Country;
import com.almenia.data.bean.resp.MobileOperator;

import java.util.List;

public interface SimCodeListActivityContract {

    /**
     * Both setters feed the same adapter. setCountryList is used for type 0 (countries), and
     * setOperatorList for type 1 (operators of one country).
     */
    interface View extends MvpView{
        //设置列表数据1
        void setCountryList(List<Country> countries);

        //设置列表数据2
        void setOperatorList(List<MobileOperator> operators);


        //结束该页面
        void finishActivity();

        //设置信息
        void setInfo();

    }


    abstract class Presenter extends BasePresenter<View>{
        public abstract void init(Bundle bundle);

        public abstract void getList(String keyword);

        /**
         * The item is a Country or a MobileOperator. Any other object only closes the page.
         */
        public abstract void onItemClick(Object item);
    }
}
