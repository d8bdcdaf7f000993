/*
 * Renders each candidate target group as one row showing its name followed by its device count.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.GroupInfo;

import org.jetbrains.annotations.NotNull;

public class OtherGroupListRvAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    public OtherGroupListRvAdapter() {
        super(R.layout.activity_move_other_group_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GroupInfo item) {
        // A blank name becomes an empty string, and the count sits in full-width parentheses, so a
        // group named "A" with 3 devices shows "A（3）".
        helper.setText(R.id.tv_move_other_group_list_item_name,
                new StringBuffer().append(!StringUtil.isBlank(item.Name)?item.Name:"")
                        .append("（").append(item.DeviceCount).append("）").toString());
    }
}
