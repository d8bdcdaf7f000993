/*
 * Renders app records as rows with the app name, an icon decoded from base64 text and a check box.
 * The check box is ticked when the app's package name is in a selection map. The caller replaces
 * that map through setAdapterMap, and rows show the new map only when they are next bound.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.cmd.data.resp.CmdAppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;

import java.util.HashMap;

public class BatchSelectAppRvAdapter extends BaseQuickAdapter<CmdAppInfo, BaseViewHolder> {
    public BatchSelectAppRvAdapter() {
        super(R.layout.activity_batch_select_app_item);
    }

    private HashMap<String, CmdAppInfo> selectApp = new HashMap<>();

    /**
     * Copies the entries into the adapter's own map. It does not redraw rows, so the caller must
     * refresh the adapter afterwards.
     */
    public void setAdapterMap(HashMap<String, CmdAppInfo> appMap) {
        selectApp.clear();
        selectApp.putAll(appMap);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CmdAppInfo itemBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_batch_select_app_item_cover);
        baseViewHolder.setText(R.id.tv_batch_select_app_item_name, !StringUtil.isBlank(itemBean.name) ? itemBean.name : "");


        // A non-blank icon is read as base64 image bytes. When BitmapFactory cannot decode those
        // bytes, it returns null, and the image view is cleared instead of showing the default
        // logo.
        if (!StringUtil.isBlank(itemBean.icon)) {
            byte[] bytes = Base64.decode(itemBean.icon, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.icon_default_app_logo);
        }
        ImageView ivcheck = baseViewHolder.getView(R.id.iv_batch_select_app_item_check);
        // An app counts as selected when the map holds a non-null value under its package name.
        ivcheck.setImageResource(selectApp.get(itemBean.packageName) != null ? R.drawable.icon_check_box : R.drawable.icon_uncheck_box);
    }
}
