/*
 * Binds one user-owned cloud phone per row of a compact list that can load more pages, or an empty
 * placeholder when the row is marked as an "add" entry. For each row it sets the VIP logo and
 * expands or collapses the extra-function area. From the device's HealthState it picks a status
 * dot and label, and it may show one of two error panels. It then writes the name and order number
 * and the remaining-time text, coloured red when little time is left. The row's isOpenFunction and
 * errorStatus flags decide what is shown, so the caller changes those flags and rebinds the row to
 * update it.
 */
package com.almenia.android.ui.function.yunphone;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;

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

/**
 * Uses the single layout main_phone_list_simple_item for every row; LoadMoreModule lets the
 * hosting list append further pages of UserMobileDevice.
 */
public class YunPhoneSimpleListRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> implements LoadMoreModule {

    public YunPhoneSimpleListRvAdapter() {
        super(R.layout.main_phone_list_simple_item);
    }

    /**
     * Called for each row as it is bound, so every view whose state depends on the item must be
     * set on both branches, because the holder may still show a previous item's state.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, UserMobileDevice item) {
        FrameLayout flInfo = helper.getView(R.id.fl_main_phone_list_simple_item_info);
        FrameLayout flEmpty = helper.getView(R.id.fl_main_phone_list_simple_item_empty);
        ImageView ivLogo = helper.getView(R.id.iv_main_phone_list_simple_item_logo);
        // The logo is set before the isAdd check, so placeholder rows also get an icon for their
        // ModelID.
        PreManager.getInstance().toSetVipIcon(getContext(),ivLogo,item.ModelID);
        if (item.isAdd){
            flInfo.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
        }else {
            flInfo.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.GONE);
        }

        ImageView mStatusImg=helper.getView(R.id.iv_main_phone_list_simple_item_status);//状态的图片
        TextView tvName = helper.getView(R.id.tv_main_phone_list_simple_item_name);//设备名称

        FrameLayout fl_main_phone_list_simple_item_error1=helper.getView(R.id.fl_main_phone_list_simple_item_error1);//异常1
        FrameLayout fl_main_phone_list_simple_item_error1_operation=helper.getView(R.id.fl_main_phone_list_simple_item_error1_operation);//异常1默认操作
        FrameLayout fl_main_phone_list_simple_item_error2=helper.getView(R.id.fl_main_phone_list_simple_item_error2);//异常2
        TextView mErrorReboot=helper.getView(R.id.tv_yun_phone_simple_list_item_child2_yes);//确认
        TextView mErrorCancel=helper.getView(R.id.tv_yun_phone_simple_list_item_child2_no);//取消

        LinearLayout ll_main_phone_list_simple_item_more_function=helper.getView(R.id.ll_main_phone_list_simple_item_more_function);//更多功能
        FrameLayout fl_main_phone_list_simple_item_more_function_bottom=helper.getView(R.id.ll_main_phone_list_simple_item_more_function_bottom);//更多功能
        FrameLayout fl_main_phone_list_simple_item_upload_file=helper.getView(R.id.fl_main_phone_list_simple_item_upload_file);//上传文件

        ImageView ivOpen=helper.getView(R.id.iv_main_phone_list_simple_item_open);//展开缩放图片
        // isOpenFunction is a flag on the item rather than view state, which keeps the expanded or
        // collapsed choice correct when rows are recycled; the arrow icon flips to match.
        if (item.isOpenFunction){
            ll_main_phone_list_simple_item_more_function.setVisibility(View.VISIBLE);
            fl_main_phone_list_simple_item_more_function_bottom.setVisibility(View.VISIBLE);
            ivOpen.setImageResource(R.drawable.icon_simple_list_close);
        }else {
            ll_main_phone_list_simple_item_more_function.setVisibility(View.GONE);
            fl_main_phone_list_simple_item_more_function_bottom.setVisibility(View.GONE);
            ivOpen.setImageResource(R.drawable.icon_simple_list_open);
        }


        // Both error panels are hidden first, and only the HealthState 5 branch below turns one
        // back on, so a recycled row never keeps an old error panel.
        fl_main_phone_list_simple_item_error1.setVisibility(View.GONE);
        fl_main_phone_list_simple_item_error2.setVisibility(View.GONE);

        MobileDevice mobileDeviceInfo=item.MobileDeviceInfo;
        // When MobileDeviceInfo is null, none of the status, name, device number or time views are
        // written in this call.
        if (mobileDeviceInfo!=null){
            // A HealthState not listed here matches no case, so the status dot and label are left
            // as they were. States 0 and 7 both show the exception text but differ in dot colour,
            // and 1 is the only state with the green-style dot.
            switch (mobileDeviceInfo.HealthState){

                case 10:
                case 12:
                case 14:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.info_coyping));
                    break;
                case 11:
                case 13:
                case 15:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.info_restoring));
                    break;

                case 1:
                    //设备在运行中返回
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.running));

                    break;
                case 4:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.shutdown));

                    break;
                case 2:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.paused));

                    break;
                case 3:
                case 8:

                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.restarting));
                    break;
                case 6:
                case 9:

                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.reseting));
                    break;
                case 0:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status, getContext().getResources().getString(R.string.exception));
                    break;
                case 7:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status, getContext().getResources().getString(R.string.exception));
                    break;
                // For HealthState 5, errorStatus picks the extra panel: 0 shows the first error
                // panel with its default action, 1 shows the second with confirm and cancel, and
                // any other value shows neither.
                case 5:
                    mStatusImg.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    helper.setText(R.id.tv_main_phone_list_simple_item_status,getContext().getResources().getString(R.string.malfunction));
                    switch (item.errorStatus){
                        case 0:
                            fl_main_phone_list_simple_item_error1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            fl_main_phone_list_simple_item_error2.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;


            }
            // A blank MobileName shows an empty string instead of the raw value.
            tvName.setText(StringUtil.isBlank(item.MobileDeviceInfo.MobileName) ? "":item.MobileDeviceInfo.MobileName);

            //设备id赋值
            helper.setText(R.id.tv_main_phone_list_simple_item_more_function_bottom_device_num,""+item.DeviceOrderID);
            //过期时间
            if (item.ExpireTime<24*60*60){//小于24小时
                // ExpireTime is treated as seconds: values under 86400 (one day) take this branch.
                // The seconds are shown as a clock-style duration built from the localized hour
                // and minute units.
                SimpleDateFormat expireFormat = new SimpleDateFormat("HH"+getContext().getResources().getString(R.string.hour_)+"mm"+getContext().getResources().getString(R.string.min_));
                // Formatting in UTC makes the milliseconds render as a plain duration with no
                // local offset; for example 5400 s becomes 5400000 ms and formats as 01 hours 30
                // minutes.
                expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The remaining time is multiplied by 1000L, a long, so large second counts cannot
                // overflow int arithmetic.
                helper.setText(R.id.tv_main_phone_list_simple_item_time,getContext().getResources().getString(R.string.about_expire)+ DateUtil.getStringDate(item.ExpireTime*1000L,expireFormat));
                helper.setTextColor(R.id.tv_main_phone_list_simple_item_time, Color.parseColor("#ff2d02"));
            }else {//大于24小时
                // Whole days use integer division, so 200000 s shows 2 days. Because 200000 is
                // under 259200 (three days), the next check also colours it red.
                helper.setText(R.id.tv_main_phone_list_simple_item_time,getContext().getResources().getString(R.string.remaining_days)+ item.ExpireTime/(24*60*60)+getContext().getResources().getString(R.string.day_));
                if (item.ExpireTime<3*24*60*60){//小于3天的
                    helper.setTextColor(R.id.tv_main_phone_list_simple_item_time, Color.parseColor("#ff2d02"));
                }else {
                    helper.setTextColor(R.id.tv_main_phone_list_simple_item_time, Color.parseColor("#9c000000"));
                }
            }

        }


    }
}
