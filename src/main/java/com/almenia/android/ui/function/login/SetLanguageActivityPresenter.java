/*
 * Keeps the three language rows, marks which one is selected and saves the choice. init builds the
 * rows from the stored name, chooseLanguage moves the selection and pushes the list again, and
 * saveLanguage stores the selected name and asks the view to apply it.
 */
package com.almenia.android.ui.function.login;

import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.android.data.bean.LanguageBean;
import com.almenia.data.model.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class SetLanguageActivityPresenter extends SetLanguageActivityContract.Presenter {



    public String[] strings = new String[]{"繁体中文", "English", "简体中文"};
    private List<LanguageBean> list = new ArrayList<>();

    @Override
    public void init() {
        // The stored name is read from the "language" preference. A blank value falls back to the
        // first entry. A stored name that matches no entry leaves every row unselected, and
        // saveLanguage then does nothing until a row is tapped.
        String languageName = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "language",String.class);
        if(StringUtil.isBlank(languageName)){
            languageName = "繁体中文";
        }
        for (int i = 0; i < strings.length; i++) {
            LanguageBean bean = new LanguageBean();
            bean.name = strings[i];
            bean.isSelect = strings[i].equals(languageName);
            list.add(bean);
        }
        //刷新
        mView.setList(list,true);
    }

    @Override
    public void chooseLanguage(int position) {
        // Every row except the tapped position is cleared; a position outside the list would clear
        // them all.
        for (int i = 0; i < list.size(); i++) {
            if(i==position){
                list.get(i).isSelect=true;
            }else{
                list.get(i).isSelect=false;
            }
        }
        mView.setList(list,false);
    }

    @Override
    public void saveLanguage() {
        // Only the first selected row is saved and applied, and the loop stops there.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isSelect){
                LanguageManager.getInstance().saveLanguage(list.get(i).name);
                mView.setLanguage(list.get(i).name);
                break;
            }
        }
    }
}
