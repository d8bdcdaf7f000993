/*
 * Binds file records to rows with the file name, a logo loaded by Glide from a signed URL, and a
 * check box. Icons are matched by the key FileMd5 plus logo.png, the same key the presenter
 * requests. Selection is matched by UserFileID. Both lookups read state set by setIcons and
 * setSelectMap, and neither setter refreshes rows itself.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendingFinishBatchRvAdapter extends BaseQuickAdapter<FileInfoResp, BaseViewHolder> {
    public SendingFinishBatchRvAdapter() {
        super(R.layout.fragment_app_list_batch_item);
    }

    private HashMap<String, SignFilePath> iconsBean = new HashMap<>();
    private List<Long> selectIds = new ArrayList<>();

    public void setIcons(List<SignFilePath> signFilePaths) {
        // Entries accumulate across calls: a repeated Key replaces the earlier path, and nothing
        // is removed.
        for (SignFilePath b : signFilePaths) {
            iconsBean.put(b.Key, b);
        }
    }

    public void setSelectMap(HashMap<Long, FileInfoResp> map) {
        selectIds.clear();

        // Only the ids are kept, in a list, so each contains check in convert scans every selected
        // id.
        for (Long id : map.keySet()) {
            selectIds.add(id);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, FileInfoResp itemBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_cover);
        baseViewHolder.setText(R.id.tv_fragment_app_list_batch_item_name, !StringUtil.isBlank(itemBean.FileName) ? itemBean.FileName : "");

        SignFilePath bean = iconsBean.get(itemBean.FileMd5 + "logo.png");
        // Files without a signed URL show the default logo.
        if (bean != null) {
            try {
                Glide.with(getContext()).load(bean.FilePath)
                        .placeholder(R.drawable.icon_default_app_logo)
                        .circleCrop()
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Rows are recycled, so an earlier Glide request for this view is cancelled here.
            // Otherwise it could still finish and show another file's logo.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.icon_default_app_logo);
        }

        ImageView ivcheck = baseViewHolder.getView(R.id.iv_fragment_app_list_batch_item_check);
        // contains compares with equals, so UserFileID matches the stored ids by value.
        ivcheck.setImageResource(selectIds.contains(itemBean.UserFileID) ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);
    }
}
