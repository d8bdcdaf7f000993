/*
 * Binds each ClipBoardBean to a dlg_clipboard_item row, showing its content and marking selection.
 * A selected row gets the highlight text color and a visible copy view; other rows get the plain
 * color and a copy view set to GONE, so it takes no space.
 */
package com.almenia.android.ui.function.yunphone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.ClipBoardBean;

import org.jetbrains.annotations.NotNull;

public class YunPhoneClipboardDialogRvAdapter extends BaseQuickAdapter<ClipBoardBean, BaseViewHolder> {
    public YunPhoneClipboardDialogRvAdapter() {
        super(R.layout.dlg_clipboard_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClipBoardBean item) {
        TextView tv_clipboard_text_adapter = helper.getView(R.id.tv_dlg_clipboard_item_text);
        TextView tv_clipboard_copy_adapter = helper.getView(R.id.tv_dlg_clipboard_item_copy);
        // Both branches set color and visibility because view holders are reused, and a recycled
        // row would otherwise keep the previous row's state.
        if (item.isSelect) {
            tv_clipboard_text_adapter.setTextColor(Color.parseColor("#7c93fd"));
            tv_clipboard_copy_adapter.setVisibility(View.VISIBLE);
        } else {
            tv_clipboard_text_adapter.setTextColor(Color.parseColor("#d3d7eb"));
            tv_clipboard_copy_adapter.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_dlg_clipboard_item_text,item.content);
    }
}
