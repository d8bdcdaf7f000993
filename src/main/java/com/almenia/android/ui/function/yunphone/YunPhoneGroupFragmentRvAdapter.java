/*
 * Binds each GroupInfo to a list row, showing its name with the device count in brackets and
 * styling the row by its isSelect flag.
 */
package com.almenia.android.ui.function.yunphone;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.GroupInfo;

import org.jetbrains.annotations.NotNull;

public class YunPhoneGroupFragmentRvAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    public YunPhoneGroupFragmentRvAdapter() {
        super(R.layout.dlg_yun_phone_group_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupInfo bean) {
        TextView tvName = holder.getView(R.id.tv_dlg_yun_phone_group_item_name);
        // A blank name becomes empty, so a nameless group with 3 devices reads "(3)", while "Work"
        // with 3 devices reads "Work(3)".
        tvName.setText(new StringBuffer()
                .append(StringUtil.isBlank(bean.Name) ? "" : bean.Name)
                .append("(")
                .append(bean.DeviceCount)
                .append(")")
                .toString());
        // Background and text colour are both set on every bind, so a recycled row never keeps the
        // look of a previously selected group.
        tvName.setBackgroundResource(bean.isSelect ? R.drawable.bg_s_edeffe_c6 : R.drawable.bg_s_f6_c6);
        tvName.setTextColor(Color.parseColor(bean.isSelect ? "#5e80fb" : "#5f5f5f"));
    }
}
