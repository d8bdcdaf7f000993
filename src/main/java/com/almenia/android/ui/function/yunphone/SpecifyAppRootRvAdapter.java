/*
 * Binds each CmdAppInfo to a row showing an icon, a name and a check mark for the app-root
 * dialog's list.
 */
package com.almenia.android.ui.function.yunphone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.base.cmd.data.resp.CmdAppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;

import org.jetbrains.annotations.NotNull;

public class SpecifyAppRootRvAdapter extends BaseQuickAdapter<CmdAppInfo, BaseViewHolder> {

    public SpecifyAppRootRvAdapter() {
        super(R.layout.dlg_specify_app_root_item);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, CmdAppInfo item) {
        //logo
        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_dlg_specify_app_root_item_logo);
        //app名字
        String name =item.name;
        // A non-blank icon is treated as Base64 text and decoded to image bytes. Invalid Base64
        // makes Base64.decode throw. Bytes that are not an image make decodeByteArray return null,
        // and setting a null bitmap leaves the view with no image.
        if (!StringUtil.isBlank(item.icon)) {
            byte[] decodedString = Base64.decode(item.icon, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivLogo.setImageBitmap(decodedByte);
        }else {
            ivLogo.setImageResource(R.drawable.icon_default_app_logo);
        }

        // Names that StringUtil treats as blank are shown as empty text.
        helper.setText(R.id.tv_dlg_specify_app_root_item_name, !StringUtil.isBlank(name) ? name : "");

        ImageView ivCheck = helper.getView(R.id.iv_dlg_specify_app_root_item_check);
        // The check mark follows isRoot only; isChanage has no visual here.
        ivCheck.setImageResource(item.isRoot ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);

    }
}
