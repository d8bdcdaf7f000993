/*
 * Binds each CameraImageBean to an image_select_item row by loading the bean's name into the row's
 * ImageView with Glide.
 */
package com.almenia.android.ui.function.scan;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.camera.scan.bean.CameraImageBean;
import com.almenia.android.R;

public class ImageSelectRvAdapter extends BaseQuickAdapter<CameraImageBean, BaseViewHolder> {


    public ImageSelectRvAdapter() {
        super(R.layout.image_select_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CameraImageBean item) {
        ImageView imageView = holder.getView(R.id.iv_image_select_item_image);

        // A failed Glide call is caught for each row separately, so one bad item does not stop the
        // rest of the list from binding.
        try {
            Glide.with(getContext()).load(item.getName()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
