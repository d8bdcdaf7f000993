/*
 * Runs the main screen: four bottom tabs, each backed by a fragment that is added to one container
 * the first time it is chosen and then only hidden or shown. initView finds the views and picks up
 * any tab fragments the fragment manager restored. It then shows the first tab. Each tab click
 * queues hides for every existing tab in one transaction, shows or adds the chosen fragment,
 * restyles the bottom bar and reports a statistics key. The presenter does the startup data work,
 * and two back presses within the wait window close the app.
 */
package com.almenia.android.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.ad.data.bean.AdInfo;
import com.almenia.android.LocalApplication;
import com.almenia.android.R;
import com.almenia.android.data.bean.AppInfo;
import com.almenia.android.ui.function.customerservice.CustomerServiceFragment;
import com.almenia.android.ui.function.mime.MimeFragment;
import com.almenia.android.ui.function.toolsbox.ToolsBoxFragment;
import com.almenia.android.ui.function.yunphone.YunPhoneFragment;

import java.util.List;

/**
 * Acts as its own MVP view; the presenter comes from getPresenter and is reached through
 * mPresenter.
 */
public class MainActivity extends LocalMVPActivity<MainContract.Presenter, MainContract.View>
        implements MainContract.View,  View.OnClickListener {


    /**
     * Parallel lists read by select: index i of the tab views must match index i of the fragments.
     */
    public List<View> mBottonTabs;
    public List<Fragment> mFragments;
    /**
     * -1 means no tab has been recorded yet; select uses it to skip the fragment swap on its first
     * call.
     */
    public int mSelectIndex = -1;

    /** View */
    private LinearLayout llRoot;
    private FrameLayout flMainContainer;
    private FrameLayout flYunPhone;
    private ImageView ivYunPhone;
    private TextView tvYunPhone;


    private FrameLayout flCustomerService;
    private ImageView ivCustomerService;
    private TextView tvCustomerService;


    private FrameLayout flToolsBox;
    private ImageView ivToolsBox;
    private TextView tvToolsBox;


    private FrameLayout flMime;
    private ImageView ivMime;
    private TextView tvMime;

    /** Fragment */
    private FragmentManager fManager;
    /**
     * Each tab fragment stays null until it is first shown or found among restored fragments, and
     * null is the cue to create and add it.
     */
    private Fragment fragmentYunPhone;
    private Fragment fragmentCustomerService;
    private Fragment fragmentToolsBox;
    private Fragment fragmentMime;

    /**
     * waitTime is the back-press window in milliseconds, and touchTime holds the time of the last
     * press. Starting at 0 makes the first press always fall outside the window.
     */
    private  long waitTime = 2000;
    private long touchTime = 0;

    private void refreshClick(int tab) {
    }

    /**
     * Only queues hides on the caller's transaction and skips tabs not yet created; the caller
     * must add its own show or add and commit. It also resets the bar styling.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (fragmentYunPhone != null) {
            transaction.hide(fragmentYunPhone);
        }

        if (fragmentCustomerService != null) {
            transaction.hide(fragmentCustomerService);
        }


        if (fragmentToolsBox != null) {
            transaction.hide(fragmentToolsBox);
        }

        if (fragmentMime != null) {
            transaction.hide(fragmentMime);
        }

        reset();

    }

    /**
     * 将底部菜单设置成默认状态
     */
    private void reset() {
        // Puts every tab in its unselected look, so callers then only need to style the chosen
        // tab.
        ivYunPhone.setImageResource(R.drawable.icon_yun_unselect);
        ivCustomerService.setImageResource(R.drawable.icon_service_unselect);
        ivToolsBox.setImageResource(R.drawable.icon_tools_unselect);
        ivMime.setImageResource(R.drawable.icon_mime_unselect);

        // The colour string is #AARRGGBB, here black with alpha 0x99.
        tvYunPhone.setTextColor(Color.parseColor("#99000000"));
        tvCustomerService.setTextColor(Color.parseColor("#99000000"));
        tvToolsBox.setTextColor(Color.parseColor("#99000000"));
        tvMime.setTextColor(Color.parseColor("#99000000"));
    }


    /**
     * Re-choosing the current index only calls refreshClick. Otherwise it sets the selected state
     * on every tab view, and swaps fragments only if a tab was chosen before and the target is
     * already added. Example: mSelectIndex -1, select(2) records 2 with no transaction; select(0)
     * then hides fragment 2 and shows fragment 0 if fragment 0 is added.
     */
    private void select(int position) {
        if (position == mSelectIndex) {
            refreshClick(position);
        } else {
            for (int i = 0; i < mBottonTabs.size(); i++) {
                mBottonTabs.get(i).setSelected(i == position);
            }

            Fragment to = mFragments.get(position);
            if (mSelectIndex != -1) {//不是第一次显示
                if (to.isAdded()) {
                    // commitAllowingStateLoss does not throw if the activity state is already
                    // saved, but the change may then be lost when the state is restored.
                    getSupportFragmentManager().beginTransaction()
                            .hide(mFragments.get(mSelectIndex))
                            .show(mFragments.get(position))
                            .commitAllowingStateLoss();
                }
            }
            mSelectIndex = position;
        }

    }

    /**
     * 跳转到com.almenia.android.ui.main.MainActivity
     * @param context
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context , MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();


    }


    @Override
    public void initData() {
        // Startup data loading is left entirely to the presenter.
        mPresenter.initData();

    }

    @Override
    public void initListener() {
        // All four tab containers share onClick, which tells them apart by view id.
        flYunPhone.setOnClickListener(this);
        flCustomerService.setOnClickListener(this);
        flToolsBox.setOnClickListener(this);
        flMime.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();

        // The manager must be fetched before the restore scan below reads its fragments.
        fManager = getSupportFragmentManager();
        llRoot = (LinearLayout) findViewById(R.id.ll_activity_main_root);
        flMainContainer = (FrameLayout) findViewById(R.id.fl_main_container);

        flYunPhone = (FrameLayout) findViewById(R.id.fl_yun_phone);
        ivYunPhone = (ImageView) findViewById(R.id.iv_yun_phone);
        tvYunPhone = (TextView) findViewById(R.id.tv_yun_phone);

        flCustomerService = (FrameLayout) findViewById(R.id.fl_customer_service);
        ivCustomerService = (ImageView) findViewById(R.id.iv_customer_service);
        tvCustomerService = (TextView) findViewById(R.id.tv_customer_service);

        flToolsBox = (FrameLayout) findViewById(R.id.fl_tools_box);
        ivToolsBox = (ImageView) findViewById(R.id.iv_tools_box);
        tvToolsBox = (TextView) findViewById(R.id.tv_tools_box);

        flMime = (FrameLayout) findViewById(R.id.fl_mime);
        ivMime = (ImageView) findViewById(R.id.iv_mime);
        tvMime = (TextView) findViewById(R.id.tv_mime);

        // Dark status bar text for the first tab, matching what its click case sets.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Tab fragments restored by the fragment manager are picked up again, so they are tracked
        // and hidden rather than left beside new ones.
        for (Fragment restored : fManager.getFragments()) {
            if (restored instanceof YunPhoneFragment) {
                fragmentYunPhone = restored;
            } else if (restored instanceof CustomerServiceFragment) {
                fragmentCustomerService = restored;
            } else if (restored instanceof ToolsBoxFragment) {
                fragmentToolsBox = restored;
            } else if (restored instanceof MimeFragment) {
                fragmentMime = restored;
            }
        }
        // One transaction hides every tab fragment, including restored ones, and then adds or
        // shows the first tab. So after recreation the first tab is showing, whichever tab was
        // visible before.
        FragmentTransaction transaction = fManager.beginTransaction();
        hideAllFragment(transaction);
        if (fragmentYunPhone == null) {
            fragmentYunPhone = new YunPhoneFragment();
            transaction.add(R.id.fl_main_container,fragmentYunPhone).commit();
        } else {
            transaction.show(fragmentYunPhone).commit();
        }


        // The first tab gets its selected look here, after hideAllFragment reset all of them.
        ivYunPhone.setImageResource(R.drawable.icon_yun_select);
        tvYunPhone.setTextColor(Color.parseColor("#5b7bfd"));
    }

    @Override
    public void onClick(View v) {
        // A fresh transaction per click; the matching case appends its show or add and commits it.
        FragmentTransaction transaction = fManager.beginTransaction();
        hideAllFragment(transaction);
        reset();

        switch (v.getId()) {
            case R.id.fl_yun_phone : {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                // Only the first click creates and adds the fragment. Later clicks show the same
                // instance, so its state survives switching.
                if (fragmentYunPhone == null) {
                    fragmentYunPhone = new YunPhoneFragment();
                    transaction.add(R.id.fl_main_container,fragmentYunPhone).commit();
                } else {
                    transaction.show(fragmentYunPhone).commit();
                }

                ivYunPhone.setImageResource(R.drawable.icon_yun_select);
                tvYunPhone.setTextColor(Color.parseColor("#5b7bfd"));

                // Each tab sends its own statistics key through the presenter.
                mPresenter.collectData("Phone_main");
                break;
            }

            case R.id.fl_customer_service : {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                if (fragmentCustomerService == null) {
                    fragmentCustomerService = new CustomerServiceFragment();
                    transaction.add(R.id.fl_main_container,fragmentCustomerService).commit();
                } else {
                    transaction.show(fragmentCustomerService).commit();
                }



                ivCustomerService.setImageResource(R.drawable.icon_service_select);
                tvCustomerService.setTextColor(Color.parseColor("#5b7bfd"));
                mPresenter.collectData("Service_main");
                break;
            }


            case R.id.fl_tools_box : {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                if (fragmentToolsBox == null) {
                    fragmentToolsBox = new ToolsBoxFragment();
                    transaction.add(R.id.fl_main_container,fragmentToolsBox).commit();
                } else {
                    transaction.show(fragmentToolsBox).commit();
                }



                ivToolsBox.setImageResource(R.drawable.icon_tools_select);
                tvToolsBox.setTextColor(Color.parseColor("#5b7bfd"));
                mPresenter.collectData("Box_main");

                break;
            }

            case R.id.fl_mime : {
                // Only this tab passes false to statusBarDarkFont.
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                if (fragmentMime == null) {
                    fragmentMime = new MimeFragment();
                    transaction.add(R.id.fl_main_container,fragmentMime).commit();
                } else {
                    transaction.show(fragmentMime).commit();
                }



                ivMime.setImageResource(R.drawable.icon_mime_select);
                tvMime.setTextColor(Color.parseColor("#5b7bfd"));
                mPresenter.collectData("Mine_main");
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press going down is handled and consumed here; every other key goes to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN  && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
                // Example: the first press at time t shows the toast and stores t. A press at
                // t+1500 gives 1500 < 2000, so the activity finishes and asks the application to
                // kill. A press at t+2500 shows the toast again and restarts the window.
                if ((currentTime - touchTime) >= waitTime) {
                    ToastUtils.show(R.string.exit_phone_one);
                    touchTime = currentTime;
                } else {
                    finish();
                    LocalApplication.getInstance().kill();
                }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start events are forwarded so the presenter can react on every onStart.
        mPresenter.onStart();
    }

    @Override
    public void toTabBox() {
    }




    @Override
    public void showAdInfos(AdInfo adInfos) {

    }

    @Override
    public void showVersionDialog(AppInfo appInfo) {

    }



    @Override
    public MainContract.Presenter getPresenter() {
        // Builds a new MainPresenter on every call.
        return new MainPresenter();
    }

    @Override
    public MainContract.View getMvpView() {
        // The activity itself is the view handed to the presenter.
        return this;
    }

}
