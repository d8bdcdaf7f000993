/*
 * Shows each tool row as an icon image and a text label, both taken from the row's ToolsBoxBean.
 */
package com.almenia.android.ui.function.toolsbox;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.android.data.bean.ToolsBoxBean;

import org.jetbrains.annotations.NotNull;

public class ToolsBoxFragmentRvAdapter extends BaseQuickAdapter<ToolsBoxBean, BaseViewHolder> {
    public ToolsBoxFragmentRvAdapter() {
        super(R.layout.fragment_tools_box_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ToolsBoxBean toolsBoxBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_fragment_tools_box_item_icon);
        // Res is a drawable id that the presenter takes from its resData array.
        imageView.setImageResource(toolsBoxBean.Res);
        baseViewHolder.setText(R.id.tv_fragment_tools_box_item_text,toolsBoxBean.str);
    }
}
