/*
 * Draws each group row of a grouped device list and a nested list of that group's devices. Each
 * row shows the group title, an expand arrow, a checkbox and a child list built with
 * AllRestartSetChildRvAdapter. The selected device ids come in through setSelectIds before rows
 * are bound, and every new child adapter gets a copy of them. A click on a nested device goes to
 * the registered listener with the outer row position and the inner device position.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.AllRestartSetRvAdapterChildItemClickListener;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.resp.GroupInoAggData;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 所有云机设置 分组列表 adapter
 */
public class AllRestartSetRvAdapter extends BaseQuickAdapter<NewGroupManagerListBean, BaseViewHolder> {

    //分组展开关闭 内部分组的 子类 的item点击监听
    public AllRestartSetRvAdapterChildItemClickListener listener;

    /**
     * Only one listener is kept; a later call replaces it, and null turns nested clicks into
     * no-ops.
     */
    public void setMyChildItemClickListener(AllRestartSetRvAdapterChildItemClickListener listener) {
        this.listener = listener;
    }

    public AllRestartSetRvAdapter( ) {
        super(R.layout.activity_all_restart_set_item);
    }

    /**
     * Private copy of the selected ids, handed to every child adapter created in convert; changes
     * to the caller's set only show after setSelectIds and a rebind.
     */
    private Set<Long> mSelectIds = new HashSet<>();

    /**
     * Clears and then copies, so the set always mirrors the last argument exactly; a null argument
     * throws at addAll.
     */
    public void setSelectIds( Set<Long> selectIds) {
        mSelectIds.clear();
        mSelectIds.addAll(selectIds);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NewGroupManagerListBean  itemBean) {
        GroupInoAggData info = itemBean.groupInfo;
        if(info != null){
            // Title is the name plus a full-width bracketed count, e.g. name "A" with DeviceCount
            // 3 gives "A（3）"; a negative count shows the name alone, and a blank name gives just
            // the count. If groupInfo is null, the text is left as the recycled view last had it.
            StringBuffer sb = new StringBuffer();
            sb.append(StringUtil.isBlank(info.Name)?"":info.Name);
            if(info.DeviceCount >= 0){
                sb.append("（");
                sb.append(itemBean.groupInfo.DeviceCount);
                sb.append("）");
            }

            holder.setText(R.id.tv_activity_all_restart_set_item_group_name,sb.toString());
        }

        //内部 分组 展开 关闭 按钮
        ImageView ivOpen = holder.getView(R.id.iv_activity_all_restart_set_item_open);

        //内部 分组 选中 取消选中状态 按钮
        ImageView ivSelect = holder.getView(R.id.iv_activity_all_restart_set_item_select);

        //分组 内部 列表
        RecyclerView rvChildList = holder.getView(R.id.rv_activity_all_restart_set_item_child_list);
        // Each bind makes a new layout manager and child adapter, and the ids are handed over
        // before setList, so the nested rows draw with the current checkmarks.
        rvChildList.setLayoutManager (new LinearLayoutManager(getContext()));
        AllRestartSetChildRvAdapter adapter = new AllRestartSetChildRvAdapter();
        rvChildList.setAdapter(adapter);
        adapter.setSelectIds(mSelectIds);
        adapter.setList(itemBean.userMobileDeviceList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(listener!=null){
                    // Reads the outer position at click time rather than bind time, so it still
                    // matches the row after items move.
                    listener.childItemClick(holder.getAbsoluteAdapterPosition(),position);
                }
            }
        });

        // isOpen drives both the child list visibility and the arrow image; GONE removes the list
        // from layout so the row collapses.
        if(itemBean.isOpen){
            //先把 iv 设置 sanj_open
            rvChildList.setVisibility(View.VISIBLE);
            ivOpen.setImageResource(R.drawable.icon_blue_sanj_open);
        }else{
            //先把 iv 设置 sanj_close;
            rvChildList.setVisibility(View.GONE);
            ivOpen.setImageResource(R.drawable.icon_blue_sanj_close);
        }

        // The group checkbox follows the bean's isSelect flag, not mSelectIds, so it can differ
        // from the checkmarks of its devices.
        if(itemBean.isSelect){
            ivSelect.setImageResource(R.drawable.icon_check_box);
        }else{
            ivSelect.setImageResource(R.drawable.icon_uncheck_box);
        }

    }
}
