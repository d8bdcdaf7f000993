/*
 * Binds each AreaServerInfo to a row with its name, a circle-cropped icon and a check mark.
 * setSelectMap copies the selected map's keys into selectIds, and a row is checked when its AreaID
 * is among them. The method does not refresh any rows, so it must be called before data is set or
 * be followed by a notify.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppAreaSelectDialogRvAdapter extends BaseQuickAdapter<AreaServerInfo, BaseViewHolder> {
    private List<Long> selectIds = new ArrayList<>();

    public AppAreaSelectDialogRvAdapter() {
        super(R.layout.fragment_app_list_batch_item);
    }

    public void setSelectMap(HashMap<Long, AreaServerInfo> map) {
        selectIds.clear();
        for (Long key : map.keySet()) selectIds.add(key);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AreaServerInfo itemBean) {
        ImageView ivImage = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_cover);

        baseViewHolder.setText(R.id.tv_fragment_app_list_batch_item_name, StringUtil.isBlank(itemBean.AreaName) ? "" : itemBean.AreaName);

        // A blank ICON is passed as an empty string. Any exception while starting the load is
        // printed, and the row still gets its check mark.
        try {
            Glide.with(getContext()).load(StringUtil.isBlank(itemBean.ICON) ? "" : itemBean.ICON).placeholder(R.drawable.icon_default_app_logo).circleCrop().into(ivImage);
        }catch (Exception e) {
            e.printStackTrace();
        }

        ImageView ivCheck = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_check);
        ivCheck.setImageResource(selectIds.contains(itemBean.AreaID) ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);

    }
}
