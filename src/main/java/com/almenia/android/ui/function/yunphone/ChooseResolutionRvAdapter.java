/*
 * Binds each resolution to a row that shows ResolutionName and a checked or unchecked circle taken
 * from isSelect.
 */
package com.almenia.android.ui.function.yunphone;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;

/**
 * 选择分辨率列表适配器
 */
public class ChooseResolutionRvAdapter extends BaseQuickAdapter<PhonereSolutionconfigs, BaseViewHolder> {

    public ChooseResolutionRvAdapter() {
        super(R.layout.choose_resolution_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder BaseViewHolder, PhonereSolutionconfigs configs) {
        BaseViewHolder.setText(R.id.tv_resolution_item, configs.ResolutionName);
        // The icon reflects isSelect at bind time, so the check marks change after a tap only when
        // the presenter re-sends the list.
        BaseViewHolder.setImageResource(R.id.iv_resolution_item, configs.isSelect ? R.drawable.icon_circle_check : R.drawable.icon_circle_uncheck);
    }
}
