/*
 * Binds each UserMobileDevice to a row of the patch-import device list; the BaseQuickAdapter
 * library calls convert for every row it shows. A device whose HealthState is not 1 gets no
 * checkbox and a restarting label. Any other device shows a checkbox that reflects isSelect, and
 * its status text follows importPatchStatus, which the presenter sets to 1 when an import starts
 * and then updates from polling.
 */
package com.almenia.android.ui.function.mime;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.resp.UserMobileDevice;

public class PatchImportDeviceRvAdapter extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {

    public PatchImportDeviceRvAdapter() {
        super(R.layout.importing_patches_device_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserMobileDevice itemBean) {
        ImageView ivSelect = holder.getView(R.id.iv_importing_patches_device_select);
        ImageView ivVipLogo = holder.getView(R.id.iv_importing_patches_device_vip_logo);
        TextView tvStatus = holder.getView(R.id.tv_importing_patches_device_loading);
        //vip logo展示
        PreManager.getInstance().toSetVipIcon(getContext(),ivVipLogo,itemBean.ModelID);

        // Falls back to an empty name when MobileDeviceInfo is missing or its name is blank.
        holder.setText(R.id.tv_importing_patches_device_name, itemBean.MobileDeviceInfo != null && !StringUtil.isBlank(itemBean.MobileDeviceInfo.MobileName) ? itemBean.MobileDeviceInfo.MobileName : "");
        if (itemBean.MobileDeviceInfo.HealthState != 1) {
            ivSelect.setVisibility(View.GONE);
            tvStatus.setText(getContext().getResources().getString(R.string.restarting));
            tvStatus.setTextColor(Color.parseColor("#252525"));
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(itemBean.isSelect ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);
            // Status 0 clears the text, 1 shows importing in dark grey, 2 shows success in green
            // and 3 shows failure in red. Any other value leaves whatever text and colour the
            // recycled row last had.
            switch (itemBean.importPatchStatus) {
                case 0:
                    tvStatus.setText("");
                    break;
                case 1:
                    tvStatus.setText(getContext().getResources().getString(R.string.patch_importing));
                    tvStatus.setTextColor(Color.parseColor("#252525"));
                    break;
                case 2:
                    tvStatus.setText(getContext().getResources().getString(R.string.success));
                    tvStatus.setTextColor(Color.parseColor("#38c500"));
                    break;
                case 3:
                    tvStatus.setText(getContext().getResources().getString(R.string.import_fail));
                    tvStatus.setTextColor(Color.parseColor("#ff0000"));
                    break;

            }
        }
    }

}
