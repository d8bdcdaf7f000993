/*
 * Shows the user's devices in one of two layouts, a paged RecyclerView list or a swipeable rich
 * banner, with a timed ad banner and a notice indicator above them. Almost all data comes from the
 * presenter. initData asks it for ads, message count, heart data and the first device page, and
 * the presenter answers through view callbacks such as setBannerData, showVp, showPhoneMapList and
 * showMsgRedPoint. Both layouts are refilled from the presenter's toGetTotalList. Paging is
 * triggered by the list's load-more or by the rich banner reaching the last item of each 12-item
 * page. initListener and initData dereference the views and adapters built in initView, so
 * initView has to run first.
 */
package com.almenia.android.ui.function.yunphone;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.FastClickUtils;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.lib.base.widget.rclayout.RCRelativeLayout;
import com.almenia.ad.AdManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.mime.MsgActivity;
import com.almenia.android.ui.function.toolsbox.OrderOrRenewDialog;
import com.almenia.android.ui.function.toolsbox.inf.OrderOrRenewDialogListener;
import com.almenia.android.ui.function.yunphone.groupmanager.PhoneGroupManagerActivity;
import com.almenia.android.ui.function.yunphone.groupmanager.YunPhoneGroupDialog;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneGroupDialogListener;
import com.almenia.android.ui.function.yunphone.txbanner.MyRichBannerAdapter;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.Pages;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YunPhoneFragment extends BaseMVPFragment<YunPhoneContractFragment.Presenter, YunPhoneContractFragment.View> implements YunPhoneContractFragment.View, View.OnClickListener {

    /**
     * 分类组按钮
     */
    private TextView tvGroup;

    /**
     * 列表样式
     */
    private ImageView ivStyleList;

    /**
     * 刷新列表
     */
    private ImageView ivRefresh;

    /**
     * 购物车
     */
    private ImageView ivShopCar;

    /**
     * 扫描二维码
     */
    private ImageView ivScan;

    /**
     * 公告打开
     */
    private ImageView ivMsg;

    /**
     * 红色的小点加提示语
     */
    private TextView tvMsgRedCount, tvMsgBottomTip;

    /**
     * Up and down arrows beside the rich banner; showVp, showSimple and
     * setBannerUpIcon/setBannerDownIcon all change their visibility.
     */
    private ImageView ivRichBannerUp;
    private ImageView ivRichBannerDown;


    private LinearLayout llRoot;

    /**
     * Container around the ad banner; it is set to GONE whenever the banner has no ads, so an
     * empty ad list takes no space.
     */
    private RCRelativeLayout rlbaner;
    /**
     * vp
     */
    private Banner<AdInfo, BannerImageAdapter<AdInfo>> banner;

    /**
     * 富文本Banner
     */
    private Banner<TxAdDeviceBuildBean, MyRichBannerAdapter> richBanner;
    //vp 数量
    private TextView tvRichBannerCount;

    //简单的列表
    private RecyclerView rvTxSimple;

    //简单的列表的adapter
    private YunPhoneTxSimpleListRvAdapter adapterTxSimple;

    //开始动画
    private Animation animation;


    /**
     * Held so showMsgRedPoint does not open a second notice dialog over a visible one, and so
     * onDestroyView can dismiss it.
     */
    private MsgTipDialog msgTipDialog;//公告弹窗

    private int baseId = 1;

    /**
     * True until the first page-1 result reaches showPhoneMapList; that first fill uses
     * setNewInstance and later page-1 reloads use setList. This is separate from the isFirst
     * parameter of showSimple.
     */
    private boolean isFirst = true;

    @Override
    public void initData() {


        // Placeholder label with a zero count until showVp or a group pick supplies the real one.
        tvGroup.setText(getResources().getString(R.string.all_device) + "(0)");

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_rotate);
        // Keeps the refresh icon at its final rotation after the spin ends; the spin stops when
        // page 1 arrives in showPhoneMapList or the view is destroyed.
        animation.setFillAfter(true);
        llRoot.post(new Runnable() {
            @Override
            public void run() {
            }
        });


        // Passing true makes even simple mode request page 1, because showSimple only loads in
        // simple mode when its second argument is true.
        showSimple(mPresenter.isSimple(), true);


        mPresenter.getAdList();

        mPresenter.getMsgCount();

        mPresenter.getHeartPhoneIds();

        mPresenter.toCoverHeart();
    }

    @Override
    public void initListener() {

        tvGroup.setOnClickListener(this);
        ivStyleList.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivShopCar.setOnClickListener(this);
        ivMsg.setOnClickListener(this);

        // A tapped ad is handed to the presenter, which decides where to jump.
        banner.setOnBannerListener(new OnBannerListener<AdInfo>() {
            @Override
            public void OnBannerClick(AdInfo data, int position) {
                mPresenter.bannerToJump(data);
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each ad sets its own dwell time. PlayTime is in seconds and setLoopTime takes
                // milliseconds, so PlayTime 5 gives 5000 ms; start() restarts the loop so the new
                // interval applies. A null item keeps the previous interval.
                AdInfo data = (AdInfo) banner.getAdapter().getData(position);
                if (data != null) {
                    banner.setLoopTime(data.PlayTime * 1000);
                    banner.start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        richBanner.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MLog.d("richBanner", "position: " + position);
                // The presenter updates the "n / total" counter and the arrows for the newly shown
                // position.
                mPresenter.UpDateBannerCount(position);
                //请求新的数据 一页请求12条
                if (position > 10 && (position + 1) % 12 == 0) {
                    // Positions are zero-based, so the condition holds at 11, 23, 35 and so on.
                    // The page is (position+1)/12+1: at 11 that is 12/12+1 = 2, and at 23 it is 3.
                    // The position is passed along and comes back as nextSkip in showPhoneMapList,
                    // so the banner can return to the same item after its data is replaced.
                    mPresenter.toGetNextYunPhoneList((position + 1) / 12 + 1, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapterTxSimple.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter answers with showPhoneMapList, which calls loadMoreComplete, or
                // with simpleLoadEnd when there are no more pages.
                mPresenter.getSimpleNext();
            }
        });
    }

    @Override
    public void initView() {


        llRoot = (LinearLayout) mContentView.findViewById(R.id.ll_main_root);
        tvGroup = (TextView) mContentView.findViewById(R.id.tv_main_device_group);
        ivStyleList = (ImageView) mContentView.findViewById(R.id.iv_main_list_style);
        ivRefresh = (ImageView) mContentView.findViewById(R.id.iv_main_refresh_list);
        ivShopCar = (ImageView) mContentView.findViewById(R.id.iv_main_shop_car);
        ivScan = (ImageView) mContentView.findViewById(R.id.iv_main_scan);
        ivMsg = (ImageView) mContentView.findViewById(R.id.iv_main_msg);
        tvMsgRedCount = (TextView) mContentView.findViewById(R.id.tv_main_msg_count);
        tvMsgBottomTip = (TextView) mContentView.findViewById(R.id.tv_main_msg_tip);
        rlbaner = (RCRelativeLayout) mContentView.findViewById(R.id.rl_banner);
        // The generic type arguments are erased at runtime, so these casts only check for Banner;
        // the element types are trusted from the layout.
        banner = (Banner<AdInfo, BannerImageAdapter<AdInfo>>) mContentView.findViewById(R.id.banner_main);
        richBanner = (Banner<TxAdDeviceBuildBean, MyRichBannerAdapter>) mContentView.findViewById(R.id.banner_mobile_list);
        ivRichBannerUp = (ImageView) mContentView.findViewById(R.id.iv_banner_mobile_list_up);
        ivRichBannerDown = (ImageView) mContentView.findViewById(R.id.iv_banner_mobile_list_down);
        tvRichBannerCount = (TextView) mContentView.findViewById(R.id.tv_banner_mobile_list_count);
        //初始化简单的列表
        rvTxSimple = (RecyclerView) mContentView.findViewById(R.id.rv_main_phone_list_tx_simple);
        // One adapter instance for the view's lifetime; toRefreshItem, simpleLoadEnd and
        // showPhoneMapList all work on it.
        adapterTxSimple = new YunPhoneTxSimpleListRvAdapter();
        rvTxSimple.setAdapter(adapterTxSimple);


        //初始化banner
        banner.setAdapter(new BannerImageAdapter<AdInfo>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, AdInfo data, int position, int size) {
                //图片加载自己实现
                try {
                    // AdType 1 is loaded as an ordinary image and any other value as an animated
                    // GIF. Exceptions are caught and printed so one bad item does not break
                    // binding for the whole banner.
                    if (data.AdType == 1) {
                        Glide.with(holder.itemView).load(data.AdUrl).into(holder.imageView);
                    } else {
                        Glide.with(holder.itemView).asGif().load(data.AdUrl).into(holder.imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(getContext()));
        // The rich banner starts with a single entry whose device is flagged isAdd, so it has one
        // item before the first page arrives; showPhoneMapList later replaces the whole list.
        List<TxAdDeviceBuildBean> list = new ArrayList<>();
        TxAdDeviceBuildBean txAdDeviceBuildBean = new TxAdDeviceBuildBean();
        txAdDeviceBuildBean.userMobileDevice = new UserMobileDevice();
        txAdDeviceBuildBean.userMobileDevice.isAdd = true;
        list.add(txAdDeviceBuildBean);
        //初始化富文本Banner
        richBanner.setAdapter(new MyRichBannerAdapter(list))
                .addBannerLifecycleObserver(this);

    }

    @Override
    public YunPhoneContractFragment.Presenter getPresenter() {
        // Returns a new presenter on every call, so the base class decides how often it is
        // created.
        return new YunPhoneFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yun_phone;
    }

    @Override
    public YunPhoneContractFragment.View getMvpView() {
        return this;
    }

    @Override
    public void setBannerData(List<AdInfo> bannerDatas) {
        if (banner != null) {
            if(bannerDatas.size()>0){
                // Only the first ad's PlayTime sets the starting interval; onPageSelected resets
                // it for each ad after that. An empty list hides the container and keeps whatever
                // data the banner already had.
                banner.setLoopTime(bannerDatas.get(0).PlayTime * 1000);
            }
            if (bannerDatas.size() > 0) {
                rlbaner.setVisibility(View.VISIBLE);
                banner.setDatas(bannerDatas);
            } else {
                rlbaner.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showVp(int DataCount, boolean allDevice, GroupInfo groupInfo) {
        // The counter is stacked as "1", "/", total. The total is the device count plus one, or
        // plus two when AdManager reports event data. For example, 5 devices with event data gives
        // "1/7". In the event branch the down arrow appears in rich mode even with zero devices,
        // because there are always at least two items. Without event data it appears only when the
        // count is above zero.
        if (AdManager.getInstance().hasEventData()) {
            //如果有事件图标 手机就多1
            if (allDevice) {
                tvGroup.setText(getResources().getString(R.string.all_device) + "(" + DataCount + ")");
                tvRichBannerCount.setText("1\n/\n" + (DataCount + 2));
            } else {
                // In group mode a null groupInfo leaves both the label and the counter unchanged.
                if (groupInfo != null) {
                    tvGroup.setText(groupInfo.Name + "(" + groupInfo.DeviceCount + ")");
                    tvRichBannerCount.setText("1\n/\n" + (groupInfo.DeviceCount + 2));
                }
            }
            if (mPresenter.isSimple()) {
            } else {
                ivRichBannerDown.setVisibility(View.VISIBLE);
                ivRichBannerUp.setVisibility(View.GONE);
            }
        } else {
            if (allDevice) {
                tvGroup.setText(getResources().getString(R.string.all_device) + "(" + DataCount + ")");
                tvRichBannerCount.setText("1\n/\n" + (DataCount + 1));
                if (!mPresenter.isSimple()) {
                    if (DataCount > 0) {
                        ivRichBannerDown.setVisibility(View.VISIBLE);
                        ivRichBannerUp.setVisibility(View.GONE);
                    } else {
                        ivRichBannerDown.setVisibility(View.GONE);
                        ivRichBannerUp.setVisibility(View.GONE);
                    }
                }
            } else {
                if (groupInfo != null) {
                    tvGroup.setText(groupInfo.Name + "(" + groupInfo.DeviceCount + ")");
                    tvRichBannerCount.setText("1\n/\n" + (groupInfo.DeviceCount + 1));
                    if (!mPresenter.isSimple()) {
                        if (groupInfo.DeviceCount > 0) {
                            ivRichBannerDown.setVisibility(View.VISIBLE);
                            ivRichBannerUp.setVisibility(View.GONE);
                        } else {
                            ivRichBannerDown.setVisibility(View.GONE);
                            ivRichBannerUp.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }


    }

    @Override
    public void setGroupChangeName(GroupInfo groupInfo, String groupName) {

        // A blank name becomes an empty string, so a nameless group with 4 devices shows "(4)".
        // The label takes its count from groupInfo but its name from groupName.
        String groupName1 = "";
        if (!StringUtil.isBlank(groupName)) {
            groupName1 = groupName;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(groupName1).append("(").append(groupInfo.DeviceCount).append(")");
        tvGroup.setText(stringBuffer.toString());
    }

    @Override
    public void toRefreshItem(MobileDevice mobileDeviceInfo) {
        if (adapterTxSimple != null) {
            // Matches by DeviceOrderID and redraws only the first matching row in each layout.
            // Entries with no device or no device info, such as the isAdd entry, are skipped.
            for (int i = 0; i < adapterTxSimple.getData().size(); i++) {
                if (adapterTxSimple.getData().get(i).userMobileDevice != null && adapterTxSimple.getData().get(i).userMobileDevice.MobileDeviceInfo != null) {
                    if (adapterTxSimple.getData().get(i).userMobileDevice.MobileDeviceInfo.DeviceOrderID == mobileDeviceInfo.DeviceOrderID) {
                        adapterTxSimple.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        if (richBanner != null) {
            for (int i = 0; i < richBanner.getItemCount(); i++) {
                TxAdDeviceBuildBean data = (TxAdDeviceBuildBean) richBanner.getAdapter().getData(i);
                if (data != null) {
                    if (data.userMobileDevice != null) {
                        if (data.userMobileDevice.MobileDeviceInfo != null) {
                            if (data.userMobileDevice.MobileDeviceInfo.DeviceOrderID == mobileDeviceInfo.DeviceOrderID) {
                                richBanner.getAdapter().notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void toRefreshCover(int vpPos) {
    }

    @Override
    public void vpSetScrollable(boolean scrollable) {
    }

    /**
     * 是否可以刷新
     */
    @Override
    public void enableRefresh(boolean enable) {
        // Disabled while a refresh is running so repeated taps cannot stack requests.
        // showPhoneMapList re-enables it when a page after the first arrives.
        if (ivRefresh != null) {
            ivRefresh.setEnabled(enable);
        }
    }

    @Override
    public void toCustomService(String kfLink) {
        // A blank link is ignored. Otherwise the link is opened with ACTION_VIEW; if no app can
        // handle it, startActivity throws, and the catch shows a toast instead of crashing.
        if (StringUtil.isBlank(kfLink)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(kfLink);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("链接异常");
            e.printStackTrace();
        }
    }

    @Override
    public void toBuyWeb(String storeUrl) {
        // A blank URL is ignored; any other URL opens in the app's own WebViewActivity.
        if (StringUtil.isBlank(storeUrl)) {
            return;
        }
        WebViewActivity.toActivity(getContext(), storeUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as too fast are dropped before any case runs.
        if (FastClickUtils.IsFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_main_device_group:
                // Resources need an attached context. The arrow switches to its closed form while
                // the group dialog is open, and closeDilaog in showDeviceGroupList restores the
                // open form.
                if (getContext() == null) {
                    return;
                }
                Drawable drawable = getResources()
                        .getDrawable(R.drawable.icon_close_black_sanjiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvGroup.setCompoundDrawables(null, null, drawable, null);

                mPresenter.toGetDeviceGroupList();

                break;


            case R.id.iv_main_list_style:

                mPresenter.changeStyle();
                break;

            case R.id.iv_main_refresh_list:
                // Spins the icon and disables the button until new data arrives, then reloads the
                // list with ads and logs the tap.
                ivRefresh.startAnimation(animation);
                enableRefresh(false);
                mPresenter.toGetYunPhoneListWithAd();
                mPresenter.collectData("Phone_Refresh");
                break;

            case R.id.iv_main_shop_car:
                // The dialog's buy and renew choices reach the presenter through dialogListener.
                OrderOrRenewDialog dialog = new OrderOrRenewDialog(getContext(),dialogListener);
                dialog.show();
                mPresenter.collectData("Phone_buy");
                break;

            case R.id.iv_main_msg:
                MsgActivity.toActivity(getActivity());

                mPresenter.collectData("Phone_news");

                break;

        }


    }

    @Override
    public void showSimple(boolean isSimple, boolean isFirst) {

        // The ad container's visibility follows the number of ads currently in the banner; a
        // missing adapter counts as empty.
        if (banner.getAdapter() != null) {
            if (banner.getAdapter().getItemCount() > 0) {
                rlbaner.setVisibility(View.VISIBLE);
            } else {
                rlbaner.setVisibility(View.GONE);
            }
        } else {
            rlbaner.setVisibility(View.GONE);
        }


        // Simple mode hides the rich banner, its counter and both arrows, and loads page 1 only on
        // first use. Rich mode always reloads page 1, and the arrows are set later by showVp and
        // the presenter.
        if (isSimple) {
            rvTxSimple.setVisibility(View.VISIBLE);
            richBanner.setVisibility(View.GONE);
            tvRichBannerCount.setVisibility(View.GONE);
            ivRichBannerUp.setVisibility(View.GONE);
            ivRichBannerDown.setVisibility(View.GONE);
            if (isFirst) {
                mPresenter.toGetYunPhoneList(1);
            }
        } else {
            rvTxSimple.setVisibility(View.GONE);
            richBanner.setVisibility(View.VISIBLE);
            tvRichBannerCount.setVisibility(View.VISIBLE);
            mPresenter.toGetYunPhoneList(1);
        }


    }

    @Override
    public void setRichBannerCount(String posString) {

        if (tvRichBannerCount != null) {
            tvRichBannerCount.setText(posString);
        }
    }

    @Override
    public void setBannerUpIcon(boolean isShow) {
        // Called by the presenter as the rich banner position changes; GONE removes the arrow from
        // the layout rather than just hiding it.
        ivRichBannerUp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBannerDownIcon(boolean isShow) {
        ivRichBannerDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void simpleLoadEnd() {
        if (adapterTxSimple != null) {
            // Passing true to loadMoreEnd hides the load-more footer once there is nothing left to
            // load.
            adapterTxSimple.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void showMsgRedPoint(boolean showRed, MsgInfo msgInfo) {

        // The red dot and the tip text always follow showRed. The notice dialog opens only when
        // msgInfo is present, MsgDisplay equals 1, and no notice dialog is already showing.
        tvMsgRedCount.setVisibility(showRed ? View.VISIBLE : View.GONE);
        tvMsgBottomTip.setVisibility(showRed ? View.VISIBLE : View.GONE);

        if (msgInfo == null) {
            return;
        }
        if (msgInfo.MsgDisplay != 1) {
            return;
        }
        if (msgTipDialog != null) {
            if (msgTipDialog.isShowing()) {
                return;
            }
        }
        msgTipDialog = new MsgTipDialog(getActivity(), msgInfo);
        msgTipDialog.show();
    }

    @Override
    public void showPhoneMapList(List<UserMobileDevice> mobileDevices, HashMap<Integer, List<TxAdDeviceBuildBean>> phoneMap, Pages pages, int nextSkip) {

        // Page 1 is a fresh load: it stops the refresh spin and replaces the contents of both
        // layouts.
        if (pages.CurrentPage == 1) {
            if (animation != null) {
                animation.cancel();
            }
            if (adapterTxSimple != null) {
                if (isFirst) {
                    isFirst = false;
                    // The first load installs the list with setNewInstance; later page-1 reloads
                    // use setList.
                    List<TxAdDeviceBuildBean> totalListWithEvent = mPresenter.toGetTotalList(phoneMap);
                    adapterTxSimple.setNewInstance(totalListWithEvent);
                } else {
                    List<TxAdDeviceBuildBean> totalList = mPresenter.toGetTotalList(phoneMap);
                    adapterTxSimple.setList(totalList);
                }
            }
            richBanner.setDatas(mPresenter.toGetTotalList(phoneMap));
        }
        // Later pages do not append. Each layout gets the presenter's whole accumulated list
        // again, load-more is marked complete, and the refresh button is re-enabled.
        if (pages.CurrentPage > 1) {
            adapterTxSimple.setList(mPresenter.toGetTotalList(phoneMap));
            adapterTxSimple.getLoadMoreModule().loadMoreComplete();
            richBanner.setDatas(mPresenter.toGetTotalList(phoneMap));
            if (nextSkip > 0) {
                // Jumps without animation to the position that triggered the page request; a
                // nextSkip of zero or less leaves the current item where setDatas put it.
                richBanner.setCurrentItem(nextSkip, false);
            }
            ivRefresh.setEnabled(true);
        }


    }


    @Override
    public void showDeviceGroupList(List<GroupInfo> groupInfoList, int DataCount, GroupInfo groupInfo) {

        // The dialog is shown first and then bound to the group list. Its callbacks update the
        // label, reload data or open group management.
        YunPhoneGroupDialog yunPhoneGroupDialog = new YunPhoneGroupDialog(getContext(), DataCount, groupInfo, new YunPhoneGroupDialogListener() {
            @Override
            public void itemClick(GroupInfo t) {
                StringBuffer stringBuffer = new StringBuffer();
                String groupName = "";
                // The label is built the same way as in setGroupChangeName: a blank name becomes
                // an empty string before the count in parentheses.
                if (!StringUtil.isBlank(t.Name)) {
                    groupName = t.Name;
                }
                stringBuffer.append(groupName).append("(").append(t.DeviceCount).append(")");

                tvGroup.setText(stringBuffer.toString());

                // An entry with ID -1000 is handled like showAllDevice: the group selection is
                // cleared and page 1 of all devices is loaded. Any other entry loads page 1 of
                // that group.
                if (t.ID == -1000) {
                    mPresenter.resetGroupInfo();
                    mPresenter.toGetYunPhoneList(1);
                } else {
                    mPresenter.toGetGroupYunPhoneList(t, 1);
                }

            }

            @Override
            public void groupManagerClick() {
                Bundle bundle = new Bundle();
                // Group management receives the presenter's total device count under the key
                // allDeviceCount.
                bundle.putInt("allDeviceCount", mPresenter.getAllDeviceCount());
                PhoneGroupManagerActivity.toActivity(bundle, getContext());
            }

            @Override
            public void showAllDevice() {
                mPresenter.resetGroupInfo();
                mPresenter.toGetYunPhoneList(1);

                //日志收集
                mPresenter.collectData("Phone_all_all");
            }

            @Override
            public void closeDilaog() {
                // Restores the open arrow that the group-label click replaced with the closed one.
                Drawable drawable = getResources()
                        .getDrawable(R.drawable.icon_open_black_sanjiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvGroup.setCompoundDrawables(null, null, drawable, null);
            }
        });
        yunPhoneGroupDialog.show();
        yunPhoneGroupDialog.toBindData(groupInfoList);
    }

    @Override
    public void showGetNewEventDlg() {
        YunPhoneGetSuccessDialog yunPhoneGetSuccessDialog = new YunPhoneGetSuccessDialog(getContext());
        yunPhoneGetSuccessDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ad banner autoplays only while the fragment is started; onStop pauses it again.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }


    /**
     * Passed to OrderOrRenewDialog from onClick; each choice is forwarded unchanged to the
     * presenter.
     */
    private OrderOrRenewDialogListener dialogListener = new OrderOrRenewDialogListener() {
        @Override
        public void toBuy() {
            mPresenter.toBuy();
        }

        @Override
        public void toRenew() {
            mPresenter.toRenew();
        }
    };


    @Override
    public void onDestroyView() {
        // The spin animation and the notice dialog are released before super.onDestroyView so
        // neither outlives the views they were tied to.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (msgTipDialog != null) {
            msgTipDialog.dismiss(); // 隐藏对话框
            msgTipDialog = null; // 释放引用
        }

        super.onDestroyView();
    }
}
