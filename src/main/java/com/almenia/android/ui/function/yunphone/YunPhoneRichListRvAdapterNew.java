/*
 * Binds UserMobileDevice entries to card rows in a RecyclerView, each card showing a cover image,
 * name, order ID, remaining-time label and health-state indicator, plus overlays for loading,
 * error, more-function and add states. onCreateView inflates the row layout, createViewHolder
 * wraps it in ViewHolder, and onMyBindViewHolder tags every clickable child with the row position
 * before calling ViewHolder.setData. All clickable children share the adapter as their click
 * listener, and onClick reads the tag back to report the view and position to the inherited
 * mItemClick. setData fills text and images at once but posts the card resizing and overlay
 * visibility to flRoot, so they run after the row has a measured height.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.evtedex.utils.DateUtil;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.widget.adapter.BaseRecyclerAdapter;
import com.almenia.android.R;
import com.almenia.android.model.BaseContranst;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class YunPhoneRichListRvAdapterNew extends BaseRecyclerAdapter<UserMobileDevice> implements View.OnClickListener{
    private OnItemClickListener mOnItemClickListener=null;

    public YunPhoneRichListRvAdapterNew(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int i) {
        return new ViewHolder(view);
    }
    @Override
    public void onClick(View v) {
        // The tag is the position stored by onMyBindViewHolder, so a click reports the row the
        // view was last bound to, not the one it was created for; a clicked view must have been
        // bound before its tag can be cast to int.
        final int position = (int)v.getTag();
        mItemClick.onItemClick(v,position);
    }

    @Override
    public View onCreateView(ViewGroup p, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return LayoutInflater.from(mContext).inflate(R.layout.yun_phone_rich_list_item,p,false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List<UserMobileDevice> datas) {
        ViewHolder holder = (ViewHolder) v;
        // Exactly the fifteen views that get this adapter as click listener in the ViewHolder
        // constructor; a view added there must also be added here, or onClick gets no position tag
        // for it.
        for (View view : new View[]{holder.flMoreFunction, holder.flRestart, holder.flReset, holder.tvOrderID,
                holder.tvCopy, holder.flTop, holder.ivMoreIcon, holder.flChangeName, holder.flUploadFile,
                holder.flKeyNew, holder.tvError1Fix, holder.tvError1ChangeMoblie, holder.tvError1ContactService,
                holder.tvError2Yes, holder.tvError2No}) {
            view.setTag(position);
        }
        // Binding happens after tagging, so a click that arrives during setData already sees the
        // current position.
        holder.setData(datas.get(position));
    }
    /**
     * Holds the child views of one card; every field is looked up once in the constructor and
     * reused each time the holder is rebound to another device.
     */
    public  class  ViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout flRoot;
        public FrameLayout flAdd;
        public  View viewHealthState;
        public ImageView ivCover;
        public FrameLayout flLoading;
        public TextView tvLoading;
        public FrameLayout flError;
        public FrameLayout flError1;
        public FrameLayout flError2;
        public TextView tvError1Fix;
        public TextView tvError1ChangeMoblie;
        public TextView tvError1ContactService;
        public TextView tvError2Yes;
        public TextView tvError2No;
        public ImageView ivMoreIcon;
        public LinearLayout flMoreFunction;
        public FrameLayout flRestart;
        public FrameLayout flReset;
        public FrameLayout flChangeName;
        public FrameLayout flUploadFile;
        public FrameLayout flKeyNew;
        public FrameLayout flTop;
        public FrameLayout flBottom;
        public  FrameLayout flMoreFunctionBottom;

        public TextView tvName;
        public TextView tvOrderID;
        public TextView tvCopy;
        public TextView tvTime;
        /**
         * Only views are looked up and listeners set here; all per-device state is applied in
         * setData, so a recycled holder carries no data from construction.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flRoot =  itemView.findViewById(R.id.fl_yun_phone_rich_list_item_root);
            flAdd =  itemView.findViewById(R.id.fl_yun_phone_rich_list_item_add);
            viewHealthState =   itemView.findViewById(R.id.view_yun_phone_rich_list_item_health_state);
            ivCover =  itemView.findViewById(R.id.iv_yun_phone_rich_list_item_cover);
            flLoading =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_loading);
            tvLoading =   itemView.findViewById(R.id.tv_yun_phone_rich_list_item_loading);
            flError =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_error);
            flError1 =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_child1);
            flError2 =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_child2);
            tvError1Fix =   itemView.findViewById(R.id.tv_yun_phone_rich_list_item_child1_fix);
            tvError1ChangeMoblie = itemView.findViewById(R.id.tv_yun_phone_rich_list_item_child1_change_mobile);
            tvError1ContactService = itemView.findViewById(R.id.tv_yun_phone_rich_list_item_child1_contact_service);
            tvError2Yes =  itemView.findViewById(R.id.tv_yun_phone_rich_list_item_child2_yes);
            tvError2No =  itemView.findViewById(R.id.tv_yun_phone_rich_list_item_child2_no);
            ivMoreIcon =  itemView.findViewById(R.id.iv_yun_phone_rich_list_item_function);
            flMoreFunction =  itemView.findViewById(R.id.fl_yun_phone_rich_list_item_more_function);
            flRestart =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_restart);
            flReset =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_reset);
            flChangeName =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_change_name);
            flUploadFile =  itemView.findViewById(R.id.fl_yun_phone_rich_list_item_upload_file);
            flKeyNew =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_key_new);
            flTop =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_top);
            flBottom =   itemView.findViewById(R.id.fl_yun_phone_rich_list_item_bottom);
            flMoreFunctionBottom =  itemView.findViewById(R.id.fl_yun_phone_rich_list_item_more_function_bottom);
            tvName =   itemView.findViewById(R.id.tv_yun_phone_rich_list_item_phone_name);
            tvOrderID =   itemView.findViewById(R.id.iv_yun_phone_rich_list_item_num);
            tvCopy =   itemView.findViewById(R.id.tv_yun_phone_rich_list_item_copy);
            tvTime =   itemView.findViewById(R.id.iv_yun_phone_rich_list_item_time);




            // Every listener is the adapter itself, so one onClick serves all buttons and tells
            // them apart only by the view it is passed.
            flMoreFunction.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flRestart.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flReset.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvOrderID.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvCopy.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flTop.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            ivMoreIcon.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flChangeName.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flUploadFile.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            flKeyNew.setOnClickListener(YunPhoneRichListRvAdapterNew.this);

            tvError1Fix.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvError1ChangeMoblie.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvError1ContactService.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvError2Yes.setOnClickListener(YunPhoneRichListRvAdapterNew.this);
            tvError2No.setOnClickListener(YunPhoneRichListRvAdapterNew.this);

        }


        /**
         * Text and cover are set at once, while sizing and visibility wait for the posted
         * Runnable; when MobileDeviceInfo is null the text and cover bindings are skipped and the
         * posted block still runs.
         */
        public  void  setData(UserMobileDevice itemBean) {
          if(itemBean.MobileDeviceInfo!=null){
              if(itemBean.MobileDeviceInfo.imageData!=null){
                  try {
                      // DiskCacheStrategy.DATA caches the source data, and the crop-then-round
                      // order rounds the corners of the already cropped image with a 6 dp radius;
                      // a failure to start the load is only logged, leaving the cover as it was.
                      Glide.with(mContext).load(itemBean.MobileDeviceInfo.imageData).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(mContext, 6))).into(ivCover);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
              }else{
                  // Clearing cancels any load still pending for this recycled ImageView, so a late
                  // result from a previous device cannot replace the default cover.
                  Glide.with(mContext).clear(ivCover);
                  ivCover.setImageResource(R.drawable.icon_pad_defaul_cover);
              }
              // States 3 and 8 share the restart loading text, and 6 and 9 the reset text; these
              // four are the states that later show flLoading, so the loading text is only set
              // where it will be visible.
              if( itemBean.MobileDeviceInfo.HealthState==3){
                  tvLoading.setText(mContext.getResources().getString(R.string.device_restart_loading_text));
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
              }else     if( itemBean.MobileDeviceInfo.HealthState==6||itemBean.MobileDeviceInfo.HealthState==9){
                  tvLoading.setText(mContext.getResources().getString(R.string.device_reset_loading_text));
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
              }else   if( itemBean.MobileDeviceInfo.HealthState==1){
                  // State 1 is the only state with this indicator background, and 2 shares the
                  // loading states' background without showing flLoading; any other value, 5
                  // included, falls to the last branch.
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
              }else     if( itemBean.MobileDeviceInfo.HealthState==8){
                  tvLoading.setText(mContext.getResources().getString(R.string.device_restart_loading_text));
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
              }else   if( itemBean.MobileDeviceInfo.HealthState==2){
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
              }else {
                  viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
              }
              // A blank name shows as empty text, so a recycled holder never keeps the previous
              // device's name.
              tvName.setText(StringUtil.isBlank(itemBean.MobileDeviceInfo.MobileName)?"":itemBean.MobileDeviceInfo.MobileName);
              // Appending "" turns the ID into text whatever its numeric type, so setText never
              // treats it as a string resource id.
              tvOrderID.setText(itemBean.DeviceOrderID+"");
              // ExpireTime is handled as seconds: below one day (86400 s) the remaining hours and
              // minutes are shown, otherwise whole days.
              if(itemBean.ExpireTime<24*60*60){
                  // The pattern interleaves localized hour and minute words with the HH and mm
                  // fields.
                  SimpleDateFormat expireFormat = new SimpleDateFormat("HH"+mContext.getResources().getString(R.string.hour_)+"mm"+mContext.getResources().getString(R.string.min_));
                  // Formatting in UTC makes the duration read as a clock time with no zone offset,
                  // so 5400 s (5400000 ms) gives 01 hours and 30 minutes.
                  expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                  tvTime.setText(mContext.getResources().getString(R.string.about_expire)+ DateUtil.getStringDate(itemBean.ExpireTime*1000, expireFormat));
                  tvTime.setTextColor(Color.parseColor("#ff2d02"));

              }else {
                  // Integer division truncates to whole days: 200000 s gives 2 days, since 172800
                  // ≤ 200000 < 259200.
                  tvTime.setText(mContext.getResources().getString(R.string.remaining_days)+ itemBean.ExpireTime/(24*60*60)+mContext.getResources().getString(R.string.day_));
                  // Under 72 hours the day count uses the same warning color as the under-one-day
                  // case; from 72 hours on it is white.
                  if(itemBean.ExpireTime<72*60*60){
                      tvTime.setTextColor(Color.parseColor("#ff2d02"));
                  }else {
                      tvTime.setTextColor(Color.parseColor("#ffffff"));
                  }
              }

          }


          // Posting delays the work until after the current layout pass, so flRoot.getHeight()
          // returns the measured height instead of 0.
          flRoot.post(new Runnable() {
              @Override
              public void run() {
                  // Shrink the card so that two rows fit into the pager height
                  if((ScreenUtil.dip2px(mContext, 10)+flRoot.getHeight())*2> BaseContranst.VP_Height){
                      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
                      // Example with VP_Height 1200 and 10 dp at 30 px: height 1200 / 2 - 30 = 570
                      // px.
                      layoutParams.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      // Width is the height times 0.56589, truncated: 570 * 0.56589 = 322.56,
                      // giving 322 px; every overlay below reuses this width so they line up with
                      // the cover.
                      layoutParams.width = (int) ((BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10))*0.56589);
                      int width = (int) ((BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10))*0.56589);
                      ivCover.setLayoutParams(layoutParams);


                      ViewGroup.LayoutParams layoutParams2 = flRoot.getLayoutParams();
                      // Only the root's height changes; its width is left to the layout.
                      layoutParams2.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      flRoot.setLayoutParams(layoutParams2);


                      FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) flMoreFunction.getLayoutParams();
                      layoutParams3.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      layoutParams3.width = width;
                      flMoreFunction.setLayoutParams(layoutParams3);

                      FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) flLoading.getLayoutParams();
                      layoutParams4.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      layoutParams4.width = width;
                      flLoading.setLayoutParams(layoutParams4);

                      FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) flError.getLayoutParams();
                      layoutParams5.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      layoutParams5.width = width;
                      flError.setLayoutParams(layoutParams5);

                      // The top and bottom bars keep their own heights and take only the cover
                      // width.
                      FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) flTop.getLayoutParams();
                      layoutParams6.width = width;
                      flTop.setLayoutParams(layoutParams6);

                      FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) flBottom.getLayoutParams();
                      layoutParams7.width = width;
                      flBottom.setLayoutParams(layoutParams7);

                      FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) flMoreFunctionBottom.getLayoutParams();
                      layoutParams8.width = width;
                      flMoreFunctionBottom.setLayoutParams(layoutParams8);

                      FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) flAdd.getLayoutParams();
                      layoutParams9.height = BaseContranst.VP_Height /2- ScreenUtil.dip2px(mContext, 10);
                      layoutParams9.width = width;
                      flAdd.setLayoutParams(layoutParams9);

                  }

                  // An add card shows only flAdd; flMoreFunctionBottom is INVISIBLE rather than
                  // GONE, so it keeps its space in the layout.
                  if (itemBean.isAdd) {
                      flAdd.setVisibility(View.VISIBLE);

                      ivCover.setVisibility(View.GONE);
                      flMoreFunction.setVisibility(View.GONE);
                      flTop.setVisibility(View.GONE);
                      flBottom.setVisibility(View.GONE);
                      flMoreFunctionBottom.setVisibility(View.INVISIBLE);
                      flLoading.setVisibility(View.GONE);
                      flError.setVisibility(View.GONE);


                  } else {
                      // Each visibility is set on every bind because holders are recycled, and a
                      // card that was an add card or had an overlay open must not keep that state.
                      flAdd.setVisibility(View.GONE);
                      ivCover.setVisibility(View.VISIBLE);
                      flTop.setVisibility(View.VISIBLE);
                      flBottom.setVisibility(View.VISIBLE);
                      flError.setVisibility(View.GONE);
                      flMoreFunctionBottom.setVisibility(View.INVISIBLE);
                      // isOpenFunction switches between the function panel with its bottom bar and
                      // the normal bottom bar, and picks the matching icon for ivMoreIcon.
                      if (itemBean.isOpenFunction) {
                          ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_function_close);

                          flMoreFunction.setVisibility(View.VISIBLE);
                          flBottom.setVisibility(View.GONE);
                          flMoreFunctionBottom.setVisibility(View.VISIBLE);
                      } else {
                          ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                          flMoreFunction.setVisibility(View.GONE);

                          flBottom.setVisibility(View.VISIBLE);
                          flMoreFunctionBottom.setVisibility(View.INVISIBLE);
                      }


                      // The same four states that set the loading text show the loading overlay,
                      // and it hides the error overlay.
                      if (itemBean.MobileDeviceInfo.HealthState == 3
                              || itemBean.MobileDeviceInfo.HealthState == 6
                              || itemBean.MobileDeviceInfo.HealthState == 8
                              || itemBean.MobileDeviceInfo.HealthState == 9) {
                          flLoading.setVisibility(View.VISIBLE);
                          flError.setVisibility(View.GONE);
                      } else if (itemBean.MobileDeviceInfo.HealthState == 5) {

                          flLoading.setVisibility(View.GONE);
                          flError.setVisibility(View.VISIBLE);
                          // Both children are hidden before the switch, so an errorStatus other
                          // than 0 or 1 shows the error frame with neither child.
                          flError1.setVisibility(View.GONE);
                          flError2.setVisibility(View.GONE);
                          switch (itemBean.errorStatus) {
                              case 0:
                                  flError1.setVisibility(View.VISIBLE);
                                  flError2.setVisibility(View.GONE);
                                  break;
                              case 1:
                                  flError1.setVisibility(View.GONE);
                                  flError2.setVisibility(View.VISIBLE);
                                  break;
                          }
                      } else {
                          // Every other health state, 1 and 2 included, shows neither overlay.
                          flLoading.setVisibility(View.GONE);
                          flError.setVisibility(View.GONE);
                      }


                  }
              }
          });


        }
    }
}
