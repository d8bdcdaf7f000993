/*
 * Binds each scanned app to one row of the app list: its icon, name and size text, with defaults
 * for missing values.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.UploadApkInfo;

import org.jetbrains.annotations.NotNull;

public class AppListChildFragmentRvAdapter extends BaseQuickAdapter<UploadApkInfo, BaseViewHolder> {
    public AppListChildFragmentRvAdapter() {
        super(R.layout.fragment_app_list_child_item);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, UploadApkInfo item) {
        ImageView logo = helper.getView(R.id.iv_fragment_app_list_child_item_logo);
        // A null icon gets the default logo, so a reused row never keeps the previous app's icon.
        if (item.getIcon()!=null){
            logo.setImageDrawable(item.getIcon());
        }else {
            logo.setImageResource(R.drawable.icon_default_app_logo);
        }
        helper.setText(R.id.tv_fragment_app_list_child_item_name, StringUtil.isBlank(item.getName())?"":item.getName());
        // A blank name shows as empty text, and a blank size string shows as "0MB".
        helper.setText(R.id.tv_fragment_app_list_child_item_size, StringUtil.isBlank(item.getSsize())?"0MB":item.getSsize());

    }
}
