/*
 * Binds FileInfoResp rows. Every row shows the file name. apk and xapk rows show the install
 * button and a circle-cropped icon, loaded with Glide from signed paths supplied through setIcons.
 * Other types get a generic file icon and a hidden install button. Icons live in a map keyed by
 * SignFilePath.Key, which the presenter builds as FileMd5 + "logo.png".
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SendFinishChildFragmentRvAdapter extends BaseQuickAdapter<FileInfoResp, BaseViewHolder> {
    /**
     * Entries accumulate across setIcons calls; a repeated key replaces the earlier path.
     */
    private HashMap<String, SignFilePath> iconsBean = new HashMap<>();//索引：key

    public SendFinishChildFragmentRvAdapter() {
        super(R.layout.fragment_send_finish_child_item);
    }

    public void setIcons(List<SignFilePath> signFilePaths) {
        for (SignFilePath path : signFilePaths) {
            iconsBean.put(path.Key, path);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FileInfoResp itemBean) {
        ImageView ivCover = helper.getView(R.id.iv_fragment_send_finish_child_item_cover);
        // A null or blank name is displayed as an empty string.
        String fileName = "";
        if (!StringUtil.isBlank(itemBean.FileName)) {
            fileName = itemBean.FileName;
        }
        helper.setText(R.id.tv_fragment_send_finish_child_item_name, fileName);
        TextView tvInstall = helper.getView(R.id.tv_fragment_send_finish_child_item_install);

        // The comparison is exact and case-sensitive, so a type of "APK" falls to the generic-file
        // branch.
        if (itemBean.FileType.equals("apk") || itemBean.FileType.equals("xapk")) {
            tvInstall.setVisibility(View.VISIBLE);
            // The lookup key must match the one the presenter builds. When no entry matches, any
            // pending load for this row is cleared and the default logo is shown.
            SignFilePath signFilePath = iconsBean.get(itemBean.FileMd5+"logo.png");
            if (signFilePath != null) {
                try {
                    // The default logo shows while the image loads; any exception from Glide is
                    // caught and printed so binding continues.
                    Glide.with(getContext()).load(signFilePath.FilePath).placeholder(R.drawable.icon_default_app_logo).circleCrop().into(ivCover);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(getContext()).clear(ivCover);
                ivCover.setImageResource(R.drawable.icon_default_app_logo);
            }
        }else{
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            tvInstall.setVisibility(View.INVISIBLE);
            ivCover.setImageResource(R.drawable.icon_file_common);
        }
    }

}
