/*
 * Binds each service row of the "mine" tab to the mime_item layout, choosing the icon from the
 * row's type and setting its text from the row's name.
 */
package com.almenia.android.ui.function.mime;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.MimeServiceBean;
import com.almenia.data.cfg.MimeCfg;

public class MimeRvAdapter extends BaseQuickAdapter<MimeServiceBean, BaseViewHolder> {
    public MimeRvAdapter() {
        // Every row uses the same item layout.
        super(R.layout.mime_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MimeServiceBean itemBean) {
        ImageView ivIcon = helper.getView(R.id.iv_mime_item_icon);
        // A type outside these cases sets no image, so a recycled view keeps the icon it had
        // before.
        switch (itemBean.type){
            case MimeCfg.SET:
                ivIcon.setImageResource(R.drawable.icon_mime_set);
                break;
            case MimeCfg.PRE_PAY:
                ivIcon.setImageResource(R.drawable.icon_mime_pre_pay);
                break;
            case MimeCfg.NET_TEST:
                ivIcon.setImageResource(R.drawable.icon_mime_net_test);
                break;
            case MimeCfg.IMPORTING_PATCHES:
                ivIcon.setImageResource(R.drawable.icon_importing_patches);
                break;
            case MimeCfg.PC_DOWNLOAD:
                ivIcon.setImageResource(R.drawable.icon_mime_pc_download);
                break;
            case MimeCfg.LOGOUT:
                ivIcon.setImageResource(R.drawable.icon_mime_logout);
                break;
        }
        // The label is the localized name set by the presenter.
        helper.setText(R.id.iv_mime_item_text,itemBean.name);

    }
}
