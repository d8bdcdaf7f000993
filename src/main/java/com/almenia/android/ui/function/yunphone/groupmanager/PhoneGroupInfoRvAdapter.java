/*
 * Binds one device row in a group: its selection checkbox, its model logo, its name, a status
 * badge chosen from the health state, and the remaining lease time. The expiry time is treated as
 * a number of seconds. Under one day it is shown as hours and minutes in a warning color.
 * Otherwise it is shown as whole days, using the same warning color below three days and another
 * color from three days on.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class PhoneGroupInfoRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {
    public PhoneGroupInfoRvAdapter() {
        super(R.layout.activity_group_manager_info_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserMobileDevice item) {
        ImageView ivSelect = helper.getView(R.id.iv_activity_group_manager_info_list_item_select);
        FrameLayout flStatus = helper.getView(R.id.fl_activity_group_manager_info_list_item_status);
        TextView tvStatus = helper.getView(R.id.tv_activity_group_manager_info_list_item_status);
        ImageView ivLogo = helper.getView(R.id.iv_activity_group_manager_info_list_item_logo);
        // PreManager picks the logo image from the device's ModelID.
        PreManager.getInstance().toSetVipIcon(getContext(),ivLogo,item.ModelID);
        //是否选中
        if (item.isSelect){
            ivSelect.setImageResource(R.drawable.icon_check_box);
        }else {
            ivSelect.setImageResource(R.drawable.icon_uncheck_box);
        }
        MobileDevice mobileDevice = item.MobileDeviceInfo;
        if (mobileDevice!=null){
            // A blank name shows as empty text, not the raw value.
            helper.setText(R.id.tv_activity_group_manager_info_list_item_name,!StringUtil.isBlank(mobileDevice.MobileName)?item.MobileDeviceInfo.MobileName:"");
            // Each listed HealthState code sets both the badge background and the status text.
            // Code 0 uses its own background, code 1 uses another, and every other listed code
            // uses one shared background.
            switch (item.MobileDeviceInfo.HealthState)
            {
                case 0:
                    flStatus.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.exception));//异常;
                    break;
                case 1:
                    flStatus.setBackgroundResource(R.drawable.bg_s_33cf81_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.running));//运行中;
                    break;
                case 2:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.paused));//已暂停;
                    break;
                case 3:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.restarting));//重启中;
                    break;
                case 4:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.shutdown));//已关机;
                    break;
                case 5:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.malfunction));//故障;
                    break;
                case 6:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.reseting));//重置中;
                    break;
                // Codes 10, 12 and 14 share one status text.
                case 10:
                case 12:
                case 14:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.info_coyping));//云手机信息拷贝中;
                    break;
                // Codes 11, 13 and 15 share another status text.
                case 11:
                case 13:
                case 15:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.info_restoring));//读档中;
                    break;

                // Code 7 shows the same text as code 0 but with the shared background.
                case 7:
                    flStatus.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    tvStatus.setText(getContext().getResources().getString(R.string.exception));
                    break;

            }

        }


        // 86400 is the number of seconds in a day, so this branch covers leases with less than a
        // day left.
        if (item.ExpireTime < 86400) {
            SimpleDateFormat expireFormat = new SimpleDateFormat("HH" +getContext().getResources().getString(R.string.hour_) + "mm" + getContext().getResources().getString(R.string.min_));
            // Formatting in UTC makes the remaining duration read as elapsed hours and minutes,
            // not a wall-clock time shifted by the device's time zone.
            expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The seconds are scaled to milliseconds; for example, 5400 seconds becomes 5,400,000
            // ms and shows as 01, the hour text, then 30 and the minute text.
            helper.setText(R.id.tv_activity_group_manager_info_list__item_time, getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(item.ExpireTime * 1000, expireFormat));
            helper.setTextColor(R.id.tv_activity_group_manager_info_list__item_time, Color.parseColor("#ff2d02"));
        } else {
            // Integer division drops partial days, so 200000 seconds shows as 2 days.
            helper.setText(R.id.tv_activity_group_manager_info_list__item_time, getContext().getResources().getString(R.string.remaining_days) + item.ExpireTime / 86400 + getContext().getResources().getString(R.string.day_));
            // 259200 seconds is three days, so 200000 seconds gets the warning color here while
            // 300000 seconds does not.
            if (item.ExpireTime < 259200) {
                helper.setTextColor(R.id.tv_activity_group_manager_info_list__item_time, Color.parseColor("#ff2d02"));
            } else {
                helper.setTextColor(R.id.tv_activity_group_manager_info_list__item_time, Color.parseColor("#9c000000"));
            }
        }
    }
}
