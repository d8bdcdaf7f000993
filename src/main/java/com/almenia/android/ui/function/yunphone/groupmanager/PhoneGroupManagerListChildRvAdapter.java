/*
 * Binds one phone inside an expanded group row, showing its model icon, name, remaining time and
 * health status. Name, time and status are filled only when MobileDeviceInfo is present.
 * ExpireTime is read as seconds: under one day it shows as hours and minutes, otherwise as whole
 * days. Anything under three days uses the warning color.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.DateUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class PhoneGroupManagerListChildRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {

    public PhoneGroupManagerListChildRvAdapter() {
        // Each item inflates the child-item layout, and convert reads its view IDs.
        super(R.layout.phone_group_manager_item_child_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserMobileDevice itemBean) {

        View ivStatus = holder.getView(R.id.iv_phone_group_manager_item_child_item_status);

        ImageView ivLogo = (ImageView) holder.getView(R.id.iv_phone_group_manager_item_child_item_logo);

        // Sets the logo from ModelID before the null check, so the icon is set even when
        // MobileDeviceInfo is missing.
        PreManager.getInstance().toSetVipIcon(getContext(),ivLogo,itemBean.ModelID);

        // Without MobileDeviceInfo the name, time and status are not set, so a recycled holder
        // keeps whatever the previous item put there.
        if (itemBean.MobileDeviceInfo != null){

            holder.setText(R.id.tv_phone_group_manager_item_child_item_name,itemBean.MobileDeviceInfo.MobileName);


            // 24*60*60 is one day in seconds. Below that, the seconds become milliseconds and are
            // formatted as a time of day in UTC, so the device's zone offset does not shift them.
            // For example, 5400 seconds becomes 5,400,000 ms, which formats as 01 and 30 with the
            // hour and minute strings after each.
            if (itemBean.ExpireTime < 24*60*60){
                SimpleDateFormat expireFormat = new SimpleDateFormat("HH"+getContext().getResources().getString(R.string.hour_)+"mm"+getContext().getResources().getString(R.string.min_));
                expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                holder.setText(R.id.tv_phone_group_manager_item_child_item_time,
                        getContext().getResources().getString(R.string.about_expire) +
                        DateUtil.getStringDate(itemBean.ExpireTime *1000, expireFormat));

                holder.setTextColor(R.id.tv_phone_group_manager_item_child_item_time, Color.parseColor("#ff2d02"));

            } else {
                // Integer division drops the partial day, so 200,000 seconds shows as 2 days.
                holder.setText(R.id.tv_phone_group_manager_item_child_item_time,getContext().getResources().getString(R.string.remaining_days)+(itemBean.ExpireTime /(60*60*24))+getContext().getResources().getString(R.string.day_));

                // Anything under three days (259,200 seconds) still gets the warning color, so
                // 200,000 seconds lands in this branch.
                if (itemBean.ExpireTime < 24*60*60*3){
                    holder.setTextColor(R.id.tv_phone_group_manager_item_child_item_time, Color.parseColor("#ff2d02"));
                }else {
                    holder.setTextColor(R.id.tv_phone_group_manager_item_child_item_time, Color.parseColor("#9c000000"));
                }

            }

            //设备状态 (0:异常 1:运行中 2:暂停 3:重启中 4:关机 5:故障 6:重置中 7:异常 10/12/14:复制中 11/13/15:还原中)
            switch (itemBean.MobileDeviceInfo.HealthState){
                //0:异常
                case 0:
                    // Only states 0 and 1 have their own backgrounds. Every other listed state
                    // shares one neutral background and differs only in its text.
                    ivStatus.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.exception));
                    break;
                case 1:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.running));

                    break;
                case 2:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.paused));
                    break;
                case 3:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.restarting));
                    break;
                case 4:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.shutdown));
                    break;
                case 5:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.malfunction));
                    break;
                case 6:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.reseting));
                    break;
                case 7:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    // State 7 shows the same exception text as state 0, but with the neutral
                    // background.
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.exception));
                    break;
                //10:复制中
                case 10:
                case 12:
                case 14:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.info_coyping));
                    break;
                case 11:
                case 13:
                case 15:
                    ivStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    holder.setText(R.id.tv_phone_group_manager_item_child_item_status,getContext().getResources().getString(R.string.info_restoring));
                    break;
                // Any HealthState not listed, such as 8 or 9, leaves the status dot and text as
                // the holder last showed them.
                default:
                    break;

            }

        }


    }
}
