/*
 * Tracks whether in-app tips have already been shown, and whether the current hour falls inside
 * the customer-service window. The tip checks read a value stored through SharedPreUtil and then
 * write the new state straight away, so each check also marks the tip as shown. The first call
 * returns false and later calls return true, either for good or until the calendar day changes.
 * The service window comes from the config held by PreManager, falling back to 08:00 to 22:00.
 */
package com.almenia.android.ui.function.customerservice;

import com.evtedex.utils.DateUtil;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.data.bean.buildbean.TipDateShowBean;
import com.almenia.data.bean.resp.IMCustomerServiceConfigInfo;

import java.text.SimpleDateFormat;

public class TodayUtil {
    /**
     * 获取是否已提示过，首次调用后记为已提示
     */
    public static boolean getAppIsShow(){
        // The stored value is returned as read, before the write. The first call ever returns
        // false and records true, so every later call returns true.
        boolean isShow = false;
        isShow = SharedPreUtil.getBoolean(BaseApplication.getContext(),"sp_is_app_show_tip",false);
        if (!isShow){
            SharedPreUtil.put(BaseApplication.getContext(),"sp_is_app_show_tip",true);
        }
        return isShow;
    }

    public static boolean getTodayIsShow(){
        boolean isShow = false;
        // The stored bean's date is a yyyy-MM-dd string, compared as text with today's date
        // formatted the same way.
        TipDateShowBean tip = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "sp_is_show_today_tip", TipDateShowBean.class);
        if (tip != null) {
            // A stored date equal to today gives true. Any other date is overwritten with today
            // and gives false. So the first call on each calendar day returns false, and later
            // calls that day return true.
            if (tip.date.equals(DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd")))) {
                isShow = true;
            } else {

                //保存当前日期
               tip.date = DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
               SharedPreUtil.saveClass(BaseApplication.getContext(),"sp_is_show_today_tip",tip);
            }
        }else {
           // With nothing stored yet, today's date is saved and false is returned, the same as a
           // first call on a new day.
           TipDateShowBean showBean = new TipDateShowBean();

           showBean.date = DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
            SharedPreUtil.saveClass(BaseApplication.getContext(),"sp_is_show_today_tip",showBean);
        }
        return isShow;
    }

    public static boolean getTodayIsShowDef(){
        boolean isShow = false;
        // Same logic as getTodayIsShow, but under its own key, so the two tips are tracked
        // independently.
        TipDateShowBean tip = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "sp_is_show_today_def_tip", TipDateShowBean.class);
        if (tip != null) {
            if (tip.date.equals(DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd")))) {
                isShow = true;
            } else {

                //保存当前日期
                tip.date = DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                SharedPreUtil.saveClass(BaseApplication.getContext(),"sp_is_show_today_def_tip",tip);
            }
        }else {
            TipDateShowBean showBean = new TipDateShowBean();

            showBean.date = DateUtil.getStringDate(System.currentTimeMillis(),new SimpleDateFormat("yyyy-MM-dd"));
            SharedPreUtil.saveClass(BaseApplication.getContext(),"sp_is_show_today_def_tip",showBean);
        }
        return isShow;
    }



    public static boolean isCustomServiceTime(){
        boolean isCustomTime = false;

        IMCustomerServiceConfigInfo customServiceConfigInfo = PreManager.getInstance().getCustomServiceConfigInfo();
        // These defaults are kept when the config is null or a field is blank.
        String startTime="08:00:00";
        String endTime ="22:00:00";

        if (customServiceConfigInfo != null){
            if (!StringUtil.isBlank(customServiceConfigInfo.StarTime)){
                startTime = customServiceConfigInfo.StarTime;
            }

            if (!StringUtil.isBlank(customServiceConfigInfo.EndTime)){
                endTime = customServiceConfigInfo.EndTime;
            }
        }

        // Only the hour is compared; minutes are not considered for the current time.
        String hour = DateUtil.getHour();
        int now = Integer.parseInt(hour);
        int start = 8;
        int end = 22;
        try {
            // Only the first two characters of each configured time are parsed, so "09:30:00"
            // gives start 9. If a parse fails, that bound keeps its default of 8 or 22, while a
            // bound already parsed keeps its parsed value.
            start = Integer.parseInt(startTime.substring(0, 2));
            end = Integer.parseInt(endTime.substring(0, 2));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // The start is inclusive and the end exclusive. With the defaults, 08:xx and 21:xx count
        // as service time, but 22:xx does not.
        if (now>=start && now<end){
            isCustomTime = true;
        }
        return isCustomTime;
    }
}
