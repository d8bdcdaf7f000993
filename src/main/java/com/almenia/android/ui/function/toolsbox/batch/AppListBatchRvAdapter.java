/*
 * Binds each AppInfo to a row with its name, a circle-cropped icon and a check mark that shows
 * whether any of the app's areas is selected. setSelectMap copies the map's keys into selectIds
 * and does not notify, so callers must refresh the rows afterwards.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.AppInfo;
import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppListBatchRvAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    private List<Long> selectIds = new ArrayList<>();

    public AppListBatchRvAdapter() {
        super(R.layout.fragment_app_list_batch_item);
    }

    public void setSelectMap(HashMap<Long, AreaServerInfo> map) {
        selectIds.clear();
        for (Long key : map.keySet()) selectIds.add(key);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AppInfo itemBean) {
        ImageView ivImage = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_cover);

        baseViewHolder.setText(R.id.tv_fragment_app_list_batch_item_name, StringUtil.isBlank(itemBean.Name) ? "" : itemBean.Name);

        // Any exception while starting the image load is printed, so the check mark is still
        // bound.
        try {
            Glide.with(getContext()).load(itemBean.ICON).placeholder(R.drawable.icon_default_app_logo).circleCrop().into(ivImage);
        }catch (Exception e) {
            e.printStackTrace();
        }

        ImageView ivCheck = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_check);
        // A row is checked if any area's AreaID is in selectIds. Example: Areas with IDs 11 and 12
        // and a selection of {12} give a check; null Areas stays unchecked.
        boolean checked = false;
        if (itemBean.Areas != null) {
            for (AreaServerInfo info : itemBean.Areas) {
                if (selectIds.contains(info.AreaID)) {
                    checked = true;
                    break;
                }
            }
        }
        ivCheck.setImageResource(checked ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);

    }
}
