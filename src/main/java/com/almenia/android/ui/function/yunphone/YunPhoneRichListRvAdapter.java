/*
 * Binds one UserMobileDevice into a list row: cover image, health-state dot, loading caption,
 * name, order number and remaining time. The work runs in two passes. convert fills in content
 * right away from MobileDeviceInfo. It then posts a Runnable to the row root. Once the row has a
 * measured height, that Runnable shrinks the row to half of BaseContranst.VP_Height if two rows
 * would not fit. It then picks the visible overlays from isAdd, isOpenFunction, HealthState and
 * errorStatus. Rows are recycled, so each branch sets visibility itself instead of trusting layout
 * defaults.
 */
package com.almenia.android.ui.function.yunphone;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.android.model.BaseContranst;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps no fields of its own; a row's look depends only on its item and on
 * BaseContranst.VP_Height, which is read when the deferred pass runs.
 */
public class YunPhoneRichListRvAdapter  extends BaseQuickAdapter<UserMobileDevice, BaseViewHolder> {

    public YunPhoneRichListRvAdapter() {
        
        // BaseQuickAdapter inflates this one layout for every row, so every view id looked up in
        // convert must exist in it.
        super(R.layout.yun_phone_rich_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final UserMobileDevice itemBean) {
        // All these views are captured by the posted Runnable below, so none may be reassigned in
        // this method.
        final FrameLayout flRoot = helper.getView(R.id.fl_yun_phone_rich_list_item_root);
       final FrameLayout flAdd = helper.getView(R.id.fl_yun_phone_rich_list_item_add);
        final View healthStateView = helper.getView(R.id.view_yun_phone_rich_list_item_health_state);
        final ImageView ivCover = helper.getView(R.id.iv_yun_phone_rich_list_item_cover);
        FrameLayout flLoading = helper.getView(R.id.fl_yun_phone_rich_list_item_loading);
        TextView tvLoadingText = helper.getView(R.id.tv_yun_phone_rich_list_item_loading);

        final FrameLayout flError = helper.getView(R.id.fl_yun_phone_rich_list_item_error);

        final FrameLayout flError1 = helper.getView(R.id.fl_yun_phone_rich_list_item_child1);

        final FrameLayout flError2 = helper.getView(R.id.fl_yun_phone_rich_list_item_child2);

        TextView tvchild1Fix = helper.getView(R.id.tv_yun_phone_rich_list_item_child1_fix);

        TextView tvChild1ChangeMobile = helper.getView(R.id.tv_yun_phone_rich_list_item_child1_change_mobile);

        TextView tvChild1Contact = helper.getView(R.id.tv_yun_phone_rich_list_item_child1_contact_service);

        TextView tvChild2FeedbackTip = helper.getView(R.id.tv_yun_phone_rich_list_item_child2_yes);

        TextView tvChild2Apply = helper.getView(R.id.tv_yun_phone_rich_list_item_child2_yes);
        ImageView iv_more_fuction = helper.getView(R.id.iv_yun_phone_rich_list_item_function);
        final LinearLayout flMoreFunction = helper.getView(R.id.fl_yun_phone_rich_list_item_more_function);
        final FrameLayout flUploadFile = helper.getView(R.id.fl_yun_phone_rich_list_item_upload_file);
        final FrameLayout fl_top = helper.getView(R.id.fl_yun_phone_rich_list_item_top);
        final FrameLayout fl_bottom = helper.getView(R.id.fl_yun_phone_rich_list_item_bottom);
        final FrameLayout fl_more_function_bottom = helper.getView(R.id.fl_yun_phone_rich_list_item_more_function_bottom);

        // When MobileDeviceInfo is null, the cover, dot, texts and expiry are all left as the
        // recycled row last had them.
        MobileDevice mobileDeviceInfo = itemBean.MobileDeviceInfo;
        if (mobileDeviceInfo != null) {
            if (mobileDeviceInfo.imageData != null) {
                try {
                    // Memory and disk caching are both turned off, so the cover is decoded again
                    // from imageData on every bind.
                    RequestBuilder<Drawable> requestBuilder =
                            Glide.with(getContext()).load(itemBean.MobileDeviceInfo.imageData)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);

                    // 6 dp is turned into pixels for the current screen density before being
                    // passed to RoundedCorners.
                    requestBuilder.transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 6)))
                            .into(ivCover);

                } catch (Exception e) {
                    // A failed request is only logged; the cover then keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            } else {
                // Clearing first cancels any pending Glide load still aimed at this recycled view,
                // so it cannot later overwrite the default cover.
                Glide.with(getContext()).clear(ivCover);
                ivCover.setImageResource(R.drawable.icon_pad_defaul_cover);
            }


            // Sets the dot background for each state. Transitional states (3/8, 6/9, 10/12/14 and
            // 11/13/15) also set the caption shown inside the loading overlay. The deferred switch
            // below decides whether that overlay is actually visible.
            switch (itemBean.MobileDeviceInfo.HealthState) {
                //重启
                case 3:
                    //重启中
                case 8:
                    tvLoadingText.setText(getContext().getResources().getString(R.string.device_restart_loading_text));
                    healthStateView.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    break;
                case 0:
                    healthStateView.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                    break;
                case 1:
                    healthStateView.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
                    break;
                case 2:
                    healthStateView.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    break;
                //6重置
                case 6:
                    //重置中
                case 9:
                    tvLoadingText.setText(getContext().getResources().getString(R.string.device_reset_loading_text));
                    healthStateView.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                    break;
                //10、12、14 复制中；11、13、15 恢复中
                case 10:
                case 12:
                case 14:
                    tvLoadingText.setText(getContext().getResources().getString(R.string.info_coyping_tip));

                    healthStateView.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);


                    break;
                case 11:
                case 13:
                case 15:
                    tvLoadingText.setText(getContext().getResources().getString(R.string.info_restoring_tip));
                    healthStateView.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);


                    break;
                // State 5 and any unlisted value fall through here and get the same red dot as
                // state 0.
                default:
                    healthStateView.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                    break;

            }


            // A blank or null name is shown as an empty string rather than left unset.
            helper.setText(R.id.tv_yun_phone_rich_list_item_phone_name, !StringUtil.isBlank(itemBean.MobileDeviceInfo.MobileName) ?
                    itemBean.MobileDeviceInfo.MobileName : "");


            // Concatenating with an empty string passes a String, so the text overload of setText
            // is used.
            helper.setText(R.id.iv_yun_phone_rich_list_item_num, "" + itemBean.DeviceOrderID);

            // ExpireTime is in seconds, and 86400 is one day. Below that, it is scaled to
            // milliseconds and shown as hours and minutes in red. The formatter is pinned to UTC
            // so the device's zone offset does not shift the hours.
            if (itemBean.ExpireTime < 24 * 3600) {
                SimpleDateFormat expireFormat = new SimpleDateFormat("HH" + getContext().getResources().getString(R.string.hour_) + "mm" + getContext().getResources().getString(R.string.min_));
                expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                helper.setText(R.id.iv_yun_phone_rich_list_item_time, getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(itemBean.ExpireTime * 1000, expireFormat));
                helper.setTextColor(R.id.iv_yun_phone_rich_list_item_time, Color.parseColor("#ff2d02"));
            } else {

                // Integer division drops the partial day. For example, 200000 s gives 2 days and
                // is red because it is under 259200 (72 hours). 300000 s gives 3 days and is
                // white.
                helper.setText(R.id.iv_yun_phone_rich_list_item_time, getContext().getResources().getString(R.string.remaining_days) + itemBean.ExpireTime / (24 * 3600) + getContext().getResources().getString(R.string.day_));
                if (itemBean.ExpireTime < 72 * 3600) {

                    helper.setTextColor(R.id.iv_yun_phone_rich_list_item_time, Color.parseColor("#ff2d02"));
                } else {
                    helper.setTextColor(R.id.iv_yun_phone_rich_list_item_time, Color.parseColor("#ffffff"));
                }


            }


        }

        //添加需要延迟执行的任务
        flRoot.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so getHeight is the measured height rather than 0. If two
                // rows plus 10 dp of spacing each are taller than VP_Height, every panel is
                // resized to fit exactly two rows.
                if ((flRoot.getHeight() +ScreenUtil.dip2px(getContext(), 10)) * 2 > BaseContranst.VP_Height) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();

                    // Target height is half of VP_Height minus 10 dp, and width is that height
                    // times 0.56589. For example, VP_Height 1600 at density 3 gives 800 − 30 = 770
                    // px high and (int)(770 × 0.56589) = 435 px wide.
                    layoutParams.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    layoutParams.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);

                    layoutParams.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    ivCover.setLayoutParams(layoutParams);


                    // Only the root's height is changed; its width is left to the parent.
                    ViewGroup.LayoutParams layoutParamsCover = (ViewGroup.LayoutParams) flRoot.getLayoutParams();
                    layoutParamsCover.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    flRoot.setLayoutParams(layoutParamsCover);
                    // The more-function, loading, error and add panels get the same height and
                    // width as the cover, so they line up exactly over it.
                    FrameLayout.LayoutParams layoutParamsMoreFunction = (FrameLayout.LayoutParams) flMoreFunction.getLayoutParams();
                    layoutParamsMoreFunction.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    layoutParamsMoreFunction.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    flMoreFunction.setLayoutParams(layoutParamsMoreFunction);

                    FrameLayout.LayoutParams layoutParamsLoading = (FrameLayout.LayoutParams) flLoading.getLayoutParams();
                    layoutParamsLoading.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    layoutParamsLoading.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    flLoading.setLayoutParams(layoutParamsLoading);

                    FrameLayout.LayoutParams layoutParamsError = (FrameLayout.LayoutParams) flError.getLayoutParams();
                    layoutParamsError.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    layoutParamsError.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    flError.setLayoutParams(layoutParamsError);

                    // The top and bottom bars and the more-function bottom bar only get the
                    // narrowed width; their own heights are kept.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fl_top.getLayoutParams();
                    layoutParams2.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    fl_top.setLayoutParams(layoutParams2);

                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fl_bottom.getLayoutParams();
                    layoutParams3.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    fl_bottom.setLayoutParams(layoutParams3);

                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) fl_more_function_bottom.getLayoutParams();
                    layoutParams4.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    fl_more_function_bottom.setLayoutParams(layoutParams4);

                   FrameLayout.LayoutParams flayoutParams= (FrameLayout.LayoutParams) flAdd.getLayoutParams();
                    flayoutParams.height = BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10);
                    flayoutParams.width = (int) ((BaseContranst.VP_Height / 2 - ScreenUtil.dip2px(getContext(), 10)) * 0.56589);
                    flAdd.setLayoutParams(flayoutParams);


                }


                //显示增加
                if (itemBean.isAdd) {

                    // The add placeholder row shows only the add panel. The more-function bottom
                    // bar is INVISIBLE rather than GONE, so it still takes up space.
                    flAdd.setVisibility(View.VISIBLE);
                    ivCover.setVisibility(View.GONE);
                    flMoreFunction.setVisibility(View.GONE);

                    fl_top.setVisibility(View.GONE);
                    fl_bottom.setVisibility(View.GONE);
                    fl_more_function_bottom.setVisibility(View.INVISIBLE);
                    flLoading.setVisibility(View.GONE);
                    flError.setVisibility(View.GONE);
                } else {

                    // A real device row starts from a known base state before the function toggle
                    // and HealthState adjust it.
                    flAdd.setVisibility(View.GONE);

                    //显示封面
                    ivCover.setVisibility(View.VISIBLE);

                    fl_top.setVisibility(View.VISIBLE);
                    fl_bottom.setVisibility(View.VISIBLE);

                    flError.setVisibility(View.GONE);
                    fl_more_function_bottom.setVisibility(View.INVISIBLE);


                    // When the function panel is open, the bottom bar swaps for the
                    // function-bottom bar, and the toggle icon switches to its close form.
                    if (itemBean.isOpenFunction) {
                        iv_more_fuction.setImageResource(R.drawable.icon_yun_phone_item_function_close);
                        flMoreFunction.setVisibility(View.VISIBLE);

                        fl_bottom.setVisibility(View.GONE);
                        fl_more_function_bottom.setVisibility(View.VISIBLE);
                    } else {

                        iv_more_fuction.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                        flMoreFunction.setVisibility(View.GONE);
                        fl_bottom.setVisibility(View.VISIBLE);
                        fl_more_function_bottom.setVisibility(View.INVISIBLE);
                    }
                    // Unlike the switch above, this one decides visibility. Every transitional
                    // state shows the loading overlay holding the caption set earlier. Order
                    // inside the case group does not matter because they share one body.
                    switch (itemBean.MobileDeviceInfo.HealthState) {
                        //3、8 重启
                        case 3:
                            //6、9 重置
                        case 6:
                        case 8:
                            //复制中、恢复中
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 9:
                            flLoading.setVisibility(View.VISIBLE);
                            flError.setVisibility(View.GONE);

                            break;


                        // State 5 shows the error panel. Both child panels are hidden first, so
                        // only the one chosen by errorStatus appears.
                        case 5:
                            //显示错误布局
                            flLoading.setVisibility(View.GONE);
                            flError.setVisibility(View.VISIBLE);
                            flError1.setVisibility(View.GONE);
                            flError2.setVisibility(View.GONE);
                            // errorStatus 0 shows the first child and 1 the second; any other
                            // value leaves both hidden inside a visible error panel.
                            switch (itemBean.errorStatus) {
                                //显示第一个布局
                                case 0:
                                    flError1.setVisibility(View.VISIBLE);
                                    flError2.setVisibility(View.GONE);
                                    break;
                                //显示第二个布局
                                case 1:
                                    flError1.setVisibility(View.GONE);
                                    flError2.setVisibility(View.VISIBLE);

                                    break;
                            }

                            break;


                        // Any other state hides both overlays, leaving just the cover and bars.
                        default:
                            flLoading.setVisibility(View.GONE);
                            flError.setVisibility(View.GONE);
                            break;
                    }



                }

            }
        });



    }
}
