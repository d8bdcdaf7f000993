/*
 * Hosts a two-tab screen for applying permission settings to one or more cloud phones. The devices
 * arrive in the launching Intent and are merged into one list. That list is passed as the same
 * arguments Bundle to both the app-setting fragment and the system-setting fragment, which sit in
 * a ViewPager with a MagicIndicator tab bar. The presenter listens on the event bus, and when a
 * permission-set-finished event arrives it calls toFinish. That shows a success toast, broadcasts
 * that device selection should close, and closes this screen.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.lib.base.widget.adapter.CommonFragmentViewPagerAdapter;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * The view side of AppPermissionContract; the presenter it creates drives toFinish from event-bus
 * events.
 */
public class AppPermissionActivity extends LocalMVPActivity<AppPermissionContract.Presenter, AppPermissionContract.View>
        implements AppPermissionContract.View, View.OnClickListener {


    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Tab titles; their order must match the order of fragments, because both go to the same pager
     * adapter by index.
     */
    private List<String> mDataList = new ArrayList<>();

    private CommonFragmentViewPagerAdapter vpAdapter;
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * The bundle must not be empty of extras in practice, since initFragment calls
     * getIntent().getExtras() without a null check. It may carry "MobileDevice", "selectDevices",
     * or both.
     */
    public static void toActivity(Context activity, Bundle bundle) {
        Intent starter = new Intent(activity, AppPermissionActivity.class);
        starter.putExtras(bundle);
        activity.startActivity(starter);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The views are found first and initFragment fills the fragments list before the pager
        // adapter is built. The adapter receives that list, so both fragments must exist by then.
        super.initView();
        ivBack = findViewById(R.id.iv_activity_app_permission_back);
        magicIndicator = findViewById(R.id.magic_app_permission);
        viewPager = findViewById(R.id.vp_app_permission);


        mDataList.add("应用设置");
        mDataList.add("系统设置");

        initFragment();

        vpAdapter = new CommonFragmentViewPagerAdapter(getSupportFragmentManager(), fragments,mDataList);
        // A limit of 1 with two pages keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        initMagicIndicator();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_app_permission_back:
                finish();

                break;

            default:
                break;
        }
    }

    /**
     * Reached through the presenter when a PermissionSetFinish event arrives. Posting
     * FinishSelectDevices before finish lets other listening screens close too.
     */
    @Override
    public void toFinish() {
        ToastUtils.show("执行成功");
        EventBus.getDefault().post(new Event.FinishSelectDevices());
        finish();
    }

    /**
     * Merges the single "MobileDevice" extra and the "selectDevices" list into one ArrayList,
     * single device first. Both fragments share the same Bundle, so they receive the same device
     * list under the key "selectDevices".
     */
    private void initFragment(){
        Bundle bundle=new Bundle();
        ArrayList<MobileDevice> mDevices=new ArrayList<>();

        if (getIntent().getExtras().getParcelable("MobileDevice")!=null){
            mDevices.add((MobileDevice) getIntent().getExtras().getParcelable("MobileDevice"));
        }
        if (getIntent().getExtras().getParcelableArrayList("selectDevices")!=null){
            mDevices.addAll(getIntent().getExtras().getParcelableArrayList("selectDevices"));
        }

        bundle.putParcelableArrayList("selectDevices", mDevices);
        AppSetPermissionFragment setPermissionFragment=new AppSetPermissionFragment();
        setPermissionFragment.setArguments(bundle);
        fragments.add(setPermissionFragment);

        SystemSetPermissionFragment systemSetPermissionFragment=new SystemSetPermissionFragment();
        systemSetPermissionFragment.setArguments(bundle);
        fragments.add(systemSetPermissionFragment);
    }


    /**
     * Builds a pill-style tab bar. A rounded 34dp indicator sits behind the titles, and
     * ClipPagerTitleView repaints the covered part of the text white.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.bg_s_f8f9fd_c21);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 34));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp152));
                indicator.setRoundRadius(UIUtil.dip2px(context, 21));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#5b7bfd"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#344356"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = 0;
                if (wm != null) {
                    screenWidth = wm.getDefaultDisplay().getWidth();
                }
                // Each title gets an equal share of the screen width; with two titles on a 1080 px
                // wide display that is 540 px each. If the WindowManager is null the width stays
                // 0, giving no minimum.
                clipPagerTitleView.setMinimumWidth(screenWidth / mDataList.size());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });
        // Adjust mode spreads the titles to fill the bar, and the bind call keeps the indicator
        // and pager in step in both directions.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_permission;
    }

    @Override
    public AppPermissionContract.Presenter getPresenter() {
        return new AppPermissionPresenter();
    }

    @Override
    public AppPermissionContract.View getMvpView() {
        return this;
    }


}
