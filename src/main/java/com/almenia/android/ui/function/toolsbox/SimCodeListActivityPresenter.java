/*
 * Keeps the picker mode and country code from the launch bundle, loads the full list from
 * PreManager, and filters it by keyword. When the user picks a row, it posts an Event.SimCode on
 * the default EventBus and then finishes the view. Type 0 works on the country list and type 1 on
 * the operators of CountryCode. Any other type value leaves the list untouched.
 */
package com.almenia.android.ui.function.toolsbox;

import android.os.Bundle;

import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.Country;
import com.almenia.data.bean.resp.MobileOperator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SimCodeListActivityPresenter extends SimCodeListActivityContract.Presenter {

    /**
     * Mode of the picker: 0 lists countries, 1 lists operators, and other values show nothing.
     */
    private int type = 0;
    /**
     * Key for getMobileOperatorList in type 1, also posted as the country code of an operator
     * pick.
     */
    private String CountryCode = "";
    private String OperatorCode = "";
    @Override
    public void init(Bundle bundle) {
        // Missing keys fall back to type 0 and empty codes.
        type = bundle.getInt("type",0);
        CountryCode = bundle.getString("CountryCode","");
        OperatorCode = bundle.getString("OperatorCode","");

        switch (type){
            case 0:
                mView.setCountryList(PreManager.getInstance().getCountryList());
                break;
            case 1:
                mView.setOperatorList(PreManager.getInstance().getMobileOperatorList(CountryCode));
                break;
        }
    }

    @Override
    public void getList(String keyword) {
        // A keyword that StringUtil.isBlank rejects takes the else branch and restores the
        // unfiltered list.
        if (!StringUtil.isBlank(keyword)){
            switch (type){
                case 0:
                    List<Country> tList = new ArrayList<>();
                    List<Country> countryList = PreManager.getInstance().getCountryList();
                    for (Country c:countryList){
                        // Matching is a case-sensitive substring test. For example, "land" keeps
                        // "Finland" but "Land" does not.
                        if (c.CountryName.contains(keyword)){
                            tList.add(c);
                        }
                    }

                    mView.setCountryList(tList);
                    break;
                case 1:
                    List<MobileOperator> mobileOperatorList1 = new ArrayList<>();
                    List<MobileOperator> mobileOperatorList = PreManager.getInstance().getMobileOperatorList(CountryCode);
                    for (MobileOperator m:mobileOperatorList){
                        // Operators are filtered by the same substring rule on OperatorName.
                        if (m.OperatorName.contains(keyword)){
                            mobileOperatorList1.add(m);
                        }
                    }
                    mView.setOperatorList(mobileOperatorList1);
                    break;
            }
        }else {
            switch (type){
                case 0:
                    mView.setCountryList(PreManager.getInstance().getCountryList());
                    break;
                case 1:
                    mView.setOperatorList(PreManager.getInstance().getMobileOperatorList(CountryCode));
                    break;
            }
        }
    }

    @Override
    public void onItemClick(Object item) {
        // A country pick posts the codes of the first operator in its list. For example, with
        // operators [A, B] it sends A's OperatorCode, NetworkCode and Numeric, and it sends empty
        // strings when the list is null or empty.
        if (item instanceof Country){
            Country c = (Country) item;
            EventBus.getDefault().post(new Event.SimCode(type,c.CountryCode,c.MobileOperatorList != null && c.MobileOperatorList.size() > 0?c.MobileOperatorList.get(0).OperatorCode:"",
                    c.MobileOperatorList != null && c.MobileOperatorList.size() > 0?c.MobileOperatorList.get(0).NetworkCode:"",
                    c.MobileOperatorList != null && c.MobileOperatorList.size() > 0?c.MobileOperatorList.get(0).Numeric:""));
        }else if (item instanceof MobileOperator){
            MobileOperator m = (MobileOperator) item;
            // The country code here comes from the launch bundle, not from the operator.
            EventBus.getDefault().post(new Event.SimCode(type,CountryCode,m.OperatorCode,m.NetworkCode,m.Numeric));
        }
        // The view is finished even when the item was neither type, and in that case nothing is
        // posted.
        if (mView != null){
            mView.finishActivity();
        }
    }
}
