/*
 * Pairs the tool-box view, which shows the tool list and the buy or renew entry, with a presenter
 * that builds that list, turns a buy or renew choice into a web URL, and records usage events.
 */
package com.almenia.android.ui.function.toolsbox;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.android.data.bean.ToolsBoxBean;

import java.util.List;

public interface ToolsBoxFragmentContract {

    interface View extends MvpView{
        //设置工具列表数据(isFirst为true时重新设置数据)
        void setData(List<ToolsBoxBean> toolList,boolean isFirst);

        //购买或续费状态
        void setIsBuy(boolean isBuy);

        //购买或续费按钮弹窗
        void showBuyDialog();

        //跳转购买
        void toBuyWeb(String webUrl);
    }



    /**
     * collectData takes an event key such as "Box_root" and passes it to the statistics layer.
     */
    abstract class Presenter extends BasePresenter<View>{
        //初始化
        public abstract void init();

        //购买
        public abstract void toBuy();

        //续费
        public abstract void toRenew();

        //购买或续费
        public abstract void toOrderOrRenew();

        //刷新列表
        public abstract void changeStatus();

        //收集数据
        public abstract void collectData(String type);
    }
}
