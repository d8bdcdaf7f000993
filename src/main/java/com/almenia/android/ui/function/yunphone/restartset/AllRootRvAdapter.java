/*
 * Binds each group row of a two-level group and device list: the row shows the group name with its
 * device count, an expand arrow and a check box, and it holds a nested list of that group's
 * devices. The selected-id set comes in through setSelectIds and is handed to each child adapter
 * built while binding. Taps in a child list are reported to the listener as a pair of group
 * position and device position.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.AllRestartSetRvAdapterChildItemClickListener;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.resp.GroupInoAggData;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class AllRootRvAdapter extends BaseQuickAdapter<NewGroupManagerListBean, BaseViewHolder> {

	/**
	 * Receives child-row taps; if it is left null, those taps are ignored.
	 */
	public AllRestartSetRvAdapterChildItemClickListener listener;

	//选择的列表
	private Set<Long> mSelectIds = new HashSet<>();

	public AllRootRvAdapter() {
		super(R.layout.activity_all_root_item);
	}

	public void setMyChildItemClickListener(AllRestartSetRvAdapterChildItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the contents, not the reference, so this adapter keeps the same set object; rows
	 * show the new selection only once they are bound again.
	 */
	public void setSelectIds(Set<Long> selectItem) {
		mSelectIds.clear();
		mSelectIds.addAll(selectItem);
	}

	@Override
	public void convert(@NotNull BaseViewHolder holder, NewGroupManagerListBean itemBean) {
		//设置根目录的Name
		GroupInoAggData groupInfo = itemBean.groupInfo;
		if (groupInfo != null) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(StringUtil.isBlank(groupInfo.Name) ? "" : groupInfo.Name);
			// A count of zero is still printed, e.g. group A with 0 devices reads A（0）; only a
			// negative count drops the suffix.
			if (groupInfo.DeviceCount >= 0) {
				stringBuffer.append("（");
				stringBuffer.append(itemBean.groupInfo.DeviceCount);
				stringBuffer.append("）");
			}
			holder.setText(R.id.tv_activity_all_root_item_group_name, stringBuffer.toString());
		}
		ImageView ivOpen = holder.getView(R.id.iv_activity_all_root_item_open);
		ImageView ivSelect = holder.getView(R.id.iv_activity_all_root_item_select);
		// 嵌套列表
		RecyclerView recyclerView = holder.getView(R.id.rv_activity_all_root_item_child_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// A new child adapter is built on every bind, so the nested list matches this item's
		// devices and the selection at bind time.
		AllRootChildRvAdapter childAdapter = new AllRootChildRvAdapter();
		recyclerView.setAdapter(childAdapter);
		childAdapter.setSelectIds(this.mSelectIds);
		childAdapter.setList(itemBean.userMobileDeviceList);
		childAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
				//因为是嵌套recycler,所以这里的position代表2级的位置,holder.getAbsoluteAdapterPosition()对应1级的位置
				if (AllRootRvAdapter.this.listener != null) {
					// The group position is read when the tap happens, not captured at bind, so it
					// stays right if rows above have moved since.
					AllRootRvAdapter.this.listener.childItemClick(holder.getAbsoluteAdapterPosition(), position);
				}
			}
		});
		//根据isOpen 去改变展示的状态

		if (itemBean.isOpen) {
			recyclerView.setVisibility(View.VISIBLE);
			ivOpen.setImageResource(R.drawable.icon_blue_sanj_open);
		} else {
			recyclerView.setVisibility(View.GONE);
			ivOpen.setImageResource(R.drawable.icon_blue_sanj_close);
		}
		//根据isSelect 去改变展示的状态
		if (itemBean.isSelect) {
			ivSelect.setImageResource(R.drawable.icon_check_box);
		} else {
			ivSelect.setImageResource(R.drawable.icon_uncheck_box);
		}
	}
}
