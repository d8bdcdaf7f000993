/*
 * Screen for batch-installing apps. It has two tabbed pages, "上传完成" and "应用列表", each a fragment in
 * a ViewPager with a MagicIndicator tab bar. The presenter keeps the selection and pushes the
 * running total back through setSelectCount. Tapping next asks the presenter to build the install
 * list, which comes back through toSelectDevice and opens AllRestartSetActivity with the apps in a
 * bundle. The presenter can also close this screen through toFinish.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.lib.base.widget.adapter.CommonFragmentViewPagerAdapter;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.restartset.AllRestartSetActivity;
import com.almenia.data.bean.buildbean.BatchInstallBean;
import com.almenia.data.cfg.ToolBoxCfg;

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

/**
 * <pre>
 *      desc   : 批量安装详情
 * </pre>
 */
public class BatchInstallApkActivity extends LocalMVPActivity<BatchInstallApkContract.Presenter,BatchInstallApkContract.View>
        implements BatchInstallApkContract.View, View.OnClickListener {
    /**
     * Created in initData only after fragments and tabList are filled, because it receives both
     * lists.
     */
    private CommonFragmentViewPagerAdapter vpAdapter;  //page适配器
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView ivBack;//返回键
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView tvSelectCount;
    private TextView tvNextStep;
    /**
     * Tab titles. The navigator adapter reads this list for both the tab count and each title's
     * text, so its size sets how many tabs appear.
     */
    private List<String> tabList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_install_apk;
    }

    @Override
    public BatchInstallApkContract.Presenter getPresenter() {
        return new BatchInstallApkPresenter();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_activity_all_install_back);
        magicIndicator = findViewById(R.id.magic_indicator_activity_all_install);
        viewPager = findViewById(R.id.vp_activity_all_install);
        tvSelectCount = findViewById(R.id.tv_activity_install_select_count);
        tvNextStep = findViewById(R.id.tv_activity_install_next);
    }

    @Override
    public BatchInstallApkContract.View getMvpView() {
        return this;
    }

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, BatchInstallApkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Titles are added before the adapter and navigator are built, because both read tabList.
        // Their order matches initFragment, so the first title labels the first fragment.
        tabList.add("上传完成");
        tabList.add("应用列表");
        initFragment();
        // init has an empty body in BatchInstallApkPresenter, so this call starts no loading.
        mPresenter.init();
        vpAdapter = new CommonFragmentViewPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        // With only two pages, a limit of one keeps the neighbouring page alive. Both fragments
        // therefore stay created and keep their state while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        initMagicIndicator();
        // Shows zero until the presenter reports its first selection change.
        setSelectCount(0);
    }


    private void initFragment() {
        fragments.add(new SendingFinishBatchFragment());
        fragments.add(new AppListBatchFragment());
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.bg_s_f8f9fd_c21);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 34dp line height with a 21dp corner radius draws a rounded pill behind the
                // selected title rather than a thin underline. The 4dp Y offset shifts it.
                indicator.setLineHeight(UIUtil.dip2px(context, 34));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp152));
                indicator.setRoundRadius(UIUtil.dip2px(context, 21));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#5b7bfd"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView view = new ClipPagerTitleView(context);
                view.setText(tabList.get(index));
                view.setTextColor(Color.parseColor("#344356"));
                // Titles are drawn dark grey. The part covered by the moving indicator is clipped
                // to white, so the selected title reads white on the pill.
                view.setClipColor(Color.parseColor("#ffffff"));
                // Each title is at least the screen width divided by the tab count. For example,
                // 1080 px / 2 tabs = 540 px, so the two titles split the bar.
                view.setMinimumWidth(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / tabList.size());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the page. The binding below handles the other
                        // direction, from swipes to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        // Adjust mode spreads the titles across the bar's full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        // Forwards the ViewPager's scroll and page-selection events to the indicator, so swiping
        // moves the pill with the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen. Next only asks the presenter, which gathers the selection and
        // answers through toSelectDevice.
        switch (v.getId()) {
            case R.id.iv_activity_all_install_back://返回

                finish();
                break;

            case R.id.tv_activity_install_next://下一步
                mPresenter.toSelectDevice();
                break;
        }
    }

    @Override
    public void setSelectCount(int count) {
        tvSelectCount.setText("已选择应用：" + count );
    }

    @Override
    public void toSelectDevice(List<BatchInstallBean> list) {
        // An empty selection stops here with a toast, so the next screen is never opened without
        // apps.
        if (list.size() == 0) {
            ToastUtils.show("请选择需要安装的应用");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", ToolBoxCfg.ALL_INSTALL);
        // The cast holds at runtime because the presenter always builds an ArrayList. The apps
        // travel under "selectApps" and ToolBoxCfg.ALL_INSTALL under "type".
        bundle.putParcelableArrayList("selectApps", (ArrayList<? extends Parcelable>) list);
        AllRestartSetActivity.toActivity(this, bundle);
    }

    @Override
    public void toFinish() {
        // Called by the presenter when a FinishSelectDevices event arrives.
        finish();
    }
}
