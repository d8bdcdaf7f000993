/*
 * Binds one install batch per row: the app icon, file name, creation time, a toggle label, success
 * and failure counts, and a nested three-column grid of per-device results. Whether the row is
 * expanded comes from isOpen, which the presenter's openItem flips. A collapsed row's label
 * depends on isHasInstalling.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.InstallBatchInfo;
import com.almenia.data.bean.resp.InstallBatchLog;

import org.jetbrains.annotations.NotNull;

public class LoadRecordChildFragmentRvAdapter extends BaseQuickAdapter<InstallBatchInfo, BaseViewHolder> {

    public LoadRecordChildFragmentRvAdapter() {
        super(R.layout.fragment_load_record_child_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, InstallBatchInfo installBatchInfo) {
        // A blank or null file name is shown as empty text.
        viewHolder.setText(R.id.tv_fragment_load_record_item_name, !StringUtil.isBlank(installBatchInfo.FileName) ? installBatchInfo.FileName : "");
        // CreateTime is cut to its first 19 characters; for example, a 23-character value keeps
        // characters 0 to 18.
        viewHolder.setText(R.id.tv_fragment_load_record_item_time, installBatchInfo.CreateTime.length() > 19 ? installBatchInfo.CreateTime.substring(0, 19) : installBatchInfo.CreateTime);
        FrameLayout flLog = viewHolder.getView(R.id.fl_fragment_load_record_item_pick_up);
        TextView tvSee = viewHolder.getView(R.id.tv_fragment_load_record_item_details);
        ImageView ivIcon = viewHolder.getView(R.id.iv_fragment_load_record_item_cover);

        // A load that throws is printed and skipped so the rest of the row still binds; the
        // placeholder fills the icon until the image arrives, and circleCrop makes it round.
        try {
            Glide.with(getContext()).load(installBatchInfo.ICONFilePath).placeholder(R.drawable.icon_default_app_logo).circleCrop().into(ivIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Open rows show the pack-up label and the log panel. Closed rows hide the panel and read
        // "installing" when a log has state 0, otherwise "details".
        if (installBatchInfo.isOpen) {
            tvSee.setText(getContext().getResources().getString(R.string.pack_up));
            flLog.setVisibility(View.VISIBLE);
        } else {
            if(installBatchInfo.isHasInstalling){
                tvSee.setText(getContext().getResources().getString(R.string.installing));
            }else {
                tvSee.setText(getContext().getResources().getString(R.string.details));
            }
            flLog.setVisibility(View.GONE);
        }

        // BatchLosgs may be null, as in the presenter; a null list counts nothing. State 1 counts
        // as success and 2 as failure. For example, states [1, 1, 2, 0] give 2 successes and 1
        // failure.
        int successCt = 0, failCt = 0;
        if (installBatchInfo.BatchLosgs != null) {
            for (InstallBatchLog installBatchLog : installBatchInfo.BatchLosgs) {
                if (installBatchLog.InstallState == 1) {
                    successCt++;
                }
                if (installBatchLog.InstallState == 2) {
                    failCt++;
                }
            }
        }


        // The title has two lines: the success label, count and unit, then the failure label,
        // count and unit.
        viewHolder.setText(R.id.tv_fragment_load_record_item_pick_up_title,
                getContext().getResources().getString(R.string.install_success1)
                        + successCt + getContext().getResources().getString(R.string.item) + "\n" +
                        getContext().getResources().getString(R.string.install_fail1)
                        + failCt + getContext().getResources().getString(R.string.item));



        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous batch's devices.
        RecyclerView rv = viewHolder.getView(R.id.rv_fragment_load_record_item_pick_up_list);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter adapter = new LoadRecordChildFragmentChildAdapter();
        rv.setAdapter(adapter);
        adapter.setNewInstance(installBatchInfo.BatchLosgs);
    }
}
