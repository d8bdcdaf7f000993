/*
 * Binds one row of the group management list: a header with the group name and device count, an
 * open/close icon, rename and delete icons, and a nested vertical list of that group's devices.
 * Each bind builds a fresh child adapter and fills it from item.userMobileDeviceList. The row's
 * isOpen flag sets both the toggle icon and whether the nested list shows, so expanding or
 * collapsing a row means flipping isOpen and rebinding it. A group whose ID is -1 has its rename
 * and delete icons hidden.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.GroupManagerListBean;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhoneGroupManagerListRvAdapter extends BaseQuickAdapter<GroupManagerListBean, BaseViewHolder> {

    public PhoneGroupManagerListRvAdapter() {
        // One instance of this layout is inflated per row, and holders are reused between rows.
        super(R.layout.activity_group_manager_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupManagerListBean item) {
        ImageView iv_item_open = holder.getView(R.id.iv_activity_group_manager_list_item_open);

        ImageView iv_item_change_name = holder.getView(R.id.iv_activity_group_manager_list_item_change_name);
        ImageView iv_item_del = holder.getView(R.id.iv_activity_group_manager_list_item_del);
        //默认分组无法修改分组名称 无法删除分组
        if (item.groupInfo != null && item.groupInfo.ID == -1){
            // INVISIBLE keeps the space the icons take, unlike GONE, so the other views in the row
            // stay where they are.
            iv_item_change_name.setVisibility(View.INVISIBLE);
            iv_item_del.setVisibility(View.INVISIBLE);
        }else {
            // Both branches must set visibility because holders are recycled; without this branch,
            // a row reused from the -1 group would keep its hidden icons.
            iv_item_change_name.setVisibility(View.VISIBLE);
            iv_item_del.setVisibility(View.VISIBLE);
        }
        if (item.groupInfo != null){
            // The text is the name followed by the count in full-width brackets: name "Work" with
            // DeviceCount 3 gives "Work（3）", and a blank name gives "（3）".
            holder.setText(R.id.tv_activity_group_manager_list_item_name, new StringBuffer()
                    .append(StringUtil.isBlank(item.groupInfo.Name) ? "" : item.groupInfo.Name)
                    .append("（").append(item.groupInfo.DeviceCount).append("）").toString());
        }
        iv_item_open.setImageResource(item.isOpen ?
                R.drawable.icon_group_manager_close : R.drawable.icon_group_manager_open);
        RecyclerView rv_item = holder.getView(R.id.rv_activity_group_manager_list_item_list);
        // A new layout manager and child adapter replace the previous ones on every bind, so no
        // device data carries over from an earlier group.
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<UserMobileDevice, BaseViewHolder> childAdapter = new PhoneGroupManagerListChildRvAdapter();
        rv_item.setAdapter(childAdapter);
        List<UserMobileDevice> userMobileDeviceList = item.userMobileDeviceList;
        // With a null device list, the fresh child adapter stays empty.
        if (userMobileDeviceList !=null){
            childAdapter.setNewInstance(userMobileDeviceList);
        }
        // GONE takes the nested list out of the layout, so a collapsed row is only as tall as its
        // header.
        rv_item.setVisibility(item.isOpen? View.VISIBLE : View.GONE);
    }
}
