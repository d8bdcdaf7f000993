/*
 * Binds each UserMobileDevice to a dlg_change_device_list_item row. The row shows a checked or
 * unchecked icon from isSelect, the device name, and a VIP icon that PreManager picks from
 * ModelID. Selection state is read here and never changed; the presenter decides it.
 */
package com.almenia.android.ui.function.yunphone;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import org.jetbrains.annotations.NotNull;

public class YunPhoneChangeDeviceRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {
    public YunPhoneChangeDeviceRvAdapter() {
        super(R.layout.dlg_change_device_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserMobileDevice itemBean) {
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_dlg_change_device_list_item_check);
        if (itemBean.isSelect){
            ivSelect.setImageResource(R.drawable.icon_select_phone);
        }else{
            ivSelect.setImageResource(R.drawable.icon_unselect_phone);
        }
        MobileDevice info = itemBean.MobileDeviceInfo;
        // A missing MobileDeviceInfo or a blank name shows an empty string instead of throwing.
        String name = (info != null && !StringUtil.isBlank(info.MobileName))?itemBean.MobileDeviceInfo.MobileName:"";
        baseViewHolder.setText(R.id.tv_dlg_change_device_list_item_name,name);
        ImageView ivVip = baseViewHolder.getView(R.id.iv_dlg_change_device_list_item_vip);
        PreManager.getInstance().toSetVipIcon(getContext(),ivVip,itemBean.ModelID);
    }
}
