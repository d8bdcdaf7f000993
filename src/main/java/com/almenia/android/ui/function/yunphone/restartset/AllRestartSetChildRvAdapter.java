/*
 * Binds one phone row inside a group: a checkbox from a copied set of selected order IDs, the
 * model icon, the name, a coloured dot and label for the health state, and the time left before
 * expiry. Selection is read only from mSelectIds, so it must be refreshed through setSelectIds
 * before rows are redrawn.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class AllRestartSetChildRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {

    /**
     * Holds a copy, so later changes to the presenter's set show here only after setSelectIds is
     * called again.
     */
    private Set<Long> mSelectIds = new HashSet<>();

    public AllRestartSetChildRvAdapter() {
        super(R.layout.activity_all_restart_set_item_child_item);
    }


    /**
     * Clears the set and then copies, so IDs that are no longer selected are dropped rather than
     * merged.
     */
    public void setSelectIds(Set<Long> ids) {
        mSelectIds.clear();
        mSelectIds.addAll(ids);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserMobileDevice itemBean) {
        //勾选
        ImageView select_iv = baseViewHolder.getView(R.id.iv_activity_all_restart_set_item_child_item_select);
        //logo
        ImageView logo_iv = baseViewHolder.getView(R.id.iv_activity_all_restart_set_item_child_item_logo);
        PreManager.getInstance().toSetVipIcon(getContext(),logo_iv,itemBean.ModelID);
        //状态
        ImageView status_iv = baseViewHolder.getView(R.id.iv_activity_all_restart_set_item_child_item_status);
        // MobileDeviceInfo is read here and in the switch below, so each row needs a non-null
        // device; the null check further down guards only the name.
        if (mSelectIds.contains(itemBean.MobileDeviceInfo.DeviceOrderID)) {
            select_iv.setImageResource(R.drawable.icon_check_box);
        } else {
            select_iv.setImageResource(R.drawable.icon_uncheck_box);
        }
        MobileDevice mobileDevice = itemBean.MobileDeviceInfo;
        if (mobileDevice != null) {
            //云机名称
            baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_name, StringUtil.isBlank(mobileDevice.MobileName) ? "" : mobileDevice.MobileName);
        }
        //状态
        switch (itemBean.MobileDeviceInfo.HealthState) {
            // State 1 draws a green dot, state 0 a red one, and the other listed states a grey
            // one. A state not listed leaves the dot and text of the recycled view holder
            // unchanged.
            case 1:
                status_iv.setBackgroundResource(R.drawable.bg_s_33cf81_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.running));
                break;
            case 0:
                status_iv.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.exception));
                break;
            case 2:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.paused));
                break;
            case 3:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.restarting));
                break;
            case 4:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.shutdown));
                break;
            case 5:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.malfunction));
                break;
            case 6:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.reseting));
                break;
            case 7:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.exception));
                break;
            // States 11, 13 and 15 all show the restoring label.
            case 11:
            case 13:
            case 15:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.info_restoring));
                break;
            // States 10, 12 and 14 all show the copying label.
            case 10:
            case 12:
            case 14:
                status_iv.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_status, getContext().getResources().getString(R.string.info_coyping));
                break;
        }
        // ExpireTime is in seconds, which is why it is compared with 86400 and multiplied by 1000
        // for the formatter. Under one day, the remaining time is shown as hours and minutes in
        // red: 5400 shows as 01 hours 30 minutes.
        if (itemBean.ExpireTime < 24 * 60 * 60) {
            SimpleDateFormat expireFormat = new SimpleDateFormat("HH" + getContext().getResources().getString(R.string.hour_) + "mm"+getContext().getResources().getString(R.string.min_));
            // Formatting in UTC keeps the local offset out of a value that is a duration, not a
            // clock time.
            expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_time, getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(itemBean.ExpireTime * 1000L, expireFormat));
            baseViewHolder.setTextColor(R.id.tv_activity_all_restart_set_item_child_item_time, Color.parseColor("#ff2d02"));
        } else {
            //到期时间
            baseViewHolder.setText(R.id.tv_activity_all_restart_set_item_child_item_time, getContext().getResources().getString(R.string.remaining_days) + (itemBean.ExpireTime / (24 * 60 * 60)) + getContext().getResources().getString(R.string.day_));
            //设置样式
            if (itemBean.ExpireTime < 24 * 60 * 60*3) {
                // Integer division drops the partial day, so 200000 seconds shows as 2 days. Any
                // value below 259200, three days, is shown in red.
                baseViewHolder.setTextColor(R.id.tv_activity_all_restart_set_item_child_item_time, Color.parseColor("#ff2d02"));
            } else {
                // Three or more days left are shown in a translucent black.
                baseViewHolder.setTextColor(R.id.tv_activity_all_restart_set_item_child_item_time, Color.parseColor("#9c000000"));
            }
        }

    }
}
