/*
 * Renders one grid cell per device in an expanded install batch, showing its DeviceOrderID
 * coloured by its install state.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.resp.InstallBatchLog;

import org.jetbrains.annotations.NotNull;

public class LoadRecordChildFragmentChildAdapter extends BaseQuickAdapter<InstallBatchLog, BaseViewHolder> {
    public LoadRecordChildFragmentChildAdapter() {
        super(R.layout.rv_fragment_load_record_item_pick_up_item);
    }


    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, InstallBatchLog installBatchLog) {
        TextView tvContent = viewHolder.getView(R.id.tv_rv_fragment_load_record_item_pick_up_item_content);

        // Concatenating with "" turns the numeric ID into text for setText.
        tvContent.setText("" + installBatchLog.DeviceOrderID);

        // State 1 is drawn green and state 2 red. Any other state, including 0 for an install
        // still running, sets no colour here.
        switch (installBatchLog.InstallState) {
            case 1:
                tvContent.setTextColor(Color.parseColor("#32aa00"));
                break;
            case 2:
                tvContent.setTextColor(Color.parseColor("#ff0000"));
                break;
        }
    }
}
