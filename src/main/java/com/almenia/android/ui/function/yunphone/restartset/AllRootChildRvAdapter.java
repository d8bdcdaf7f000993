/*
 * Binds one device row inside a group: its name, its remaining time, a model icon, a root on/off
 * icon and a checkbox. The checkbox state comes from a copy of the selected order ids set through
 * setSelectIds. The remaining time is read as seconds. Under a day it shows hours and minutes in
 * red. Otherwise it shows whole days, in red below three days.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.DateUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * 分组 内部 手机 数据的 适配器
 */
public class AllRootChildRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {
    /**
     * Private copy of the selected order ids; it is replaced, not shared, by setSelectIds.
     */
    private Set<Long> mSelectIds = new HashSet<>();
    public AllRootChildRvAdapter( ) {
        super(R.layout.activity_all_root_item_child_item);
    }



    /**
     * Clears and then copies, so the set mirrors the last argument; null throws at addAll.
     */
    public void setSelectIds(Set<Long> selectIds) {
        mSelectIds.clear();
        mSelectIds.addAll(selectIds);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserMobileDevice itemBean) {

        MobileDevice info = itemBean.MobileDeviceInfo;
        if(info != null){
            holder.setText(R.id.tv_activity_all_root_item_child_item_name, info.MobileName);
        }

        //剩余使用时间
        if (itemBean.ExpireTime < 24 * 60 * 60) {
            //剩余时间小于 一天 显示 距离到期 还剩  时 分
            StringBuffer sb =new StringBuffer();
            // The under-a-day branch also catches zero and negative values. The seconds are
            // multiplied into milliseconds and formatted as a time of day.
            sb.append(getContext().getResources().getString(R.string.about_expire));
            SimpleDateFormat expireFormat = new SimpleDateFormat("HH"+getContext().getResources().getString(R.string.hour_)+"mm"+getContext().getResources().getString(R.string.min_));
            // UTC keeps the local offset out, so the value reads as a duration: 5400 s gives 01 in
            // the HH field and 30 in the mm field.
            expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            sb.append(DateUtil.getStringDate(itemBean.ExpireTime * 1000, expireFormat));
            holder.setText(R.id.tv_activity_all_root_item_child_item_time,sb.toString());
            holder.setTextColor(R.id.tv_activity_all_root_item_child_item_time, Color.parseColor("#ff2d02"));
        } else {
            //展示 当前 有效天数
            StringBuffer sb =new StringBuffer();
            sb.append(getContext().getResources().getString(R.string.remaining_days));
            // Whole days by integer division: 200000 s gives 2, since 172800 fits once and the
            // remainder is dropped.
            sb.append(itemBean.ExpireTime / (24 * 60 * 60));
            sb.append(getContext().getResources().getString(R.string.day_));
            holder.setText(R.id.tv_activity_all_root_item_child_item_time,sb.toString());
            // Below three days (259200 s) the text is red; otherwise it is a translucent black.
            if(itemBean.ExpireTime < 24 * 60 * 60*3){
                holder.setTextColor(R.id.tv_activity_all_root_item_child_item_time, Color.parseColor("#ff2d02"));
            }else{
                holder.setTextColor(R.id.tv_activity_all_root_item_child_item_time, Color.parseColor("#9c000000"));
            }
        }

        ImageView iv = holder.getView(R.id.iv_activity_all_root_item_child_item_logo);
        // The model icon is chosen per ModelID by PreManager.
        PreManager.getInstance().toSetVipIcon(getContext(),iv,itemBean.ModelID);

        ImageView ivRoot = holder.getView(R.id.iv_activity_all_root_item_child_item_root_status);
        // MobileDeviceInfo is used here without the null check the name line has, so every bound
        // device must carry it.
        ivRoot.setImageResource(itemBean.MobileDeviceInfo.IsRoot ? R.drawable.icon_root_open : R.drawable.icon_root_close);
        //内部 分组 选中 取消选中状态 按钮
        ImageView ivSelect = holder.getView(R.id.iv_activity_all_root_item_child_item_select);

        // Matched by DeviceOrderID, the same id the presenter adds to and removes from its
        // selection.
        if (mSelectIds.contains(itemBean.MobileDeviceInfo.DeviceOrderID)) {
            ivSelect.setImageResource( R.drawable.icon_check_box );
        } else {
            ivSelect.setImageResource( R.drawable.icon_uncheck_box );
        }


    }
}
