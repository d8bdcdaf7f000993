/*
 * Binds one row per file map, using the same keys the fragment reads. The folder or file choice
 * sets the icon, the forward arrow and the upload button together.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FileListChildRvAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public FileListChildRvAdapter() {
        super(R.layout.fragment_file_list_child_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, Map<String, Object> itemBean) {
        ImageView ivCover = viewHolder.getView(R.id.iv_fragment_list_child_list_item_cover);
        TextView tvFileName = viewHolder.getView(R.id.tv_fragment_list_child_list_item_file_name);
        TextView tvSizeType = viewHolder.getView(R.id.tv_fragment_list_child_list_item_file_size_or_type);
        ImageView ivNext = viewHolder.getView(R.id.iv_fragment_list_child_list_item_next);

        TextView tvUpload = viewHolder.getView(R.id.tv_fragment_list_child_list_item_upload);

        // "fIsDir" is unboxed to boolean, so every row map must carry it as a Boolean. Folders get
        // the folder icon and the arrow with no upload button; files get the reverse, which is
        // what keeps uploads to file rows.
        if ((boolean) itemBean.get("fIsDir")) {
            ivCover.setImageResource(R.drawable.icon_file);
            ivNext.setVisibility(View.VISIBLE);
            tvUpload.setVisibility(View.GONE);
        } else {
            ivCover.setImageResource(R.drawable.icon_file_common);
            ivNext.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
        }

        // "fName" and "fInfo" are cast to String; "fInfo" fills the text that shows size or type.
        tvFileName.setText((String) itemBean.get("fName"));
        tvSizeType.setText((String) itemBean.get("fInfo"));
    }
}
