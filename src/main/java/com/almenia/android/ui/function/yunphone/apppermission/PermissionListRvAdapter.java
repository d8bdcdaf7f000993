/*
 * Binds each permission bean to a row with a switch and a name, and writes switch changes straight
 * back into the bean.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.PermissionBuildBean;

public class PermissionListRvAdapter extends BaseQuickAdapter<PermissionBuildBean, BaseViewHolder> {

    public PermissionListRvAdapter() {
        super(R.layout.permission_list_item);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder bound at one
        // position is not reused for another.
        return position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PermissionBuildBean itemBean) {
        SwitchButton iv_permission_list_item = holder.getView(R.id.sb_permission_list_item);
        // Clearing the old listener first keeps setChecked from firing it and writing into a bean
        // this holder showed before.
        iv_permission_list_item.setOnCheckedChangeListener(null);
        iv_permission_list_item.setChecked(itemBean.isCheck);
        // A tap on the row's own switch updates the bean directly, without going through the
        // presenter.
        iv_permission_list_item.setOnCheckedChangeListener((view, isChecked) -> {
            itemBean.isCheck = isChecked;
        });

        holder.setText(R.id.tv_permission_list_item_name,itemBean.name);
    }
}
