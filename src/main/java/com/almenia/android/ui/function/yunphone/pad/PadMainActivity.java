/*
 * Pad home screen that shows the user's cloud phones as a horizontally paged banner, with the
 * presenter doing the loading and this activity rendering results and forwarding input. initView
 * builds the banner and its adapter. initData fills the user header, calls the presenter's init,
 * fetches heart phone ids and loads page 1. initListener wires clicks, search and page changes.
 * The presenter reports back through the contract's View methods: showPhoneMapList replaces the
 * adapter list, showVp sets the counters and toRefreshItem redraws one page.
 */
package com.almenia.android.ui.function.yunphone.pad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.activity.ActivityStack;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.function.yunphone.ChooseResolutionDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.inf.ChooseResolutionDialogListener;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.android.widget.MyScaleTransformer;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.Pages;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.model.UserManager;
import com.to.aboomy.pager2banner.Banner;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.HashMap;
import java.util.List;

public class PadMainActivity extends LocalMVPActivity<PadMainContract.Presenter, PadMainContract.View> implements
        PadMainContract.View, View.OnClickListener {

    private TextView tvUname, tvUid, tvMobileCount, tvBuy, tvRenew, tvCustomerService, tvBannerCount, tvVersionCount;
    private EditText etKeyword;
    private ImageView ivRefresh, ivLoginOut;

    /**
     * Rotation loaded in initData and played on the refresh icon while a reload runs.
     * showPhoneMapList cancels it when page 1 arrives, and onDestroy cancels it and drops the
     * reference.
     */
    private Animation animation;
    /**
     * Its queue is cleared whenever the banner leaves the idle scroll state, and again in
     * onDestroy, which then sets the field to null.
     */
    private Handler handler = new Handler();
    private Banner banner2;
    private MyPadRichBannerAdapter2 adapter2;

    /**
     * Holds the resolution dialog that is currently open; each path here that dismisses it also
     * sets the field back to null.
     */
    private ChooseResolutionDialog chooseResolutionDialog;

    /**
     * Plain intent with no extras; all content comes from UserManager and the presenter.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, PadMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void enableRefresh(boolean enable) {
        // The null check covers calls that arrive before initView has found the icon.
        if (ivRefresh != null) {
            ivRefresh.setEnabled(enable);
        }
    }

    @Override
    public void initData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // NickName is used when it has non-blank text, otherwise UserName; with no stored user
            // the header keeps whatever text the layout gives it.
            String uname = !StringUtil.isBlank(userInfo.NickName) ? userInfo.NickName : userInfo.UserName;
            tvUname.setText(uname);
            tvUid.setText("ID:" + userInfo.UserID);
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.circle_rotate);
        // setFillAfter keeps the icon at the animation's end rotation when it stops, instead of
        // snapping back.
        animation.setFillAfter(true);
        // The count reads zero until showVp reports the real total.
        tvMobileCount.setText("我的设备数量(0)");
        // init runs before the list requests, so the presenter is set up before page 1 is fetched.
        mPresenter.init();
        mPresenter.getHeartPhoneIds();
        mPresenter.toGetYunPhoneList(1);
    }

    @Override
    public void initListener() {
        ivRefresh.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvRenew.setOnClickListener(this);
        tvCustomerService.setOnClickListener(this);
        ivLoginOut.setOnClickListener(this);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to default handling. Both branches pass the current text, so an empty box
                // searches with "".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        mPresenter.toSearchList(textView.getText().toString());
                    } else {
                        mPresenter.toSearchList("");
                    }
                    // The keyboard is hidden after a search so the banner is visible again.
                    KeyboardUtils.hideSoftInput(etKeyword);
                    return true;
                }
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Every edit is forwarded as it happens, separately from the toSearchList call
                    // made by the search action above.
                    mPresenter.toSearchKey(s.toString());
                }
            }
        });

        /**
         * 监听滑动到第几页
         */
        banner2.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is ViewPager2's SCROLL_STATE_IDLE. When the pager settles, the bean at
                // currentPos is passed to JsonUtil.toJson; dragging or settling states clear the
                // handler queue instead.
                if (state == 0) {
                    TxAdDeviceBuildBean buildBean = adapter2.getData().get(currentPos);
					JsonUtil.toJson(buildBean);
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected index is kept both here and in the presenter, and the presenter
                // also updates the banner counter text from it.
                currentPos = position;
                mPresenter.setCurrentPos(currentPos);

                mPresenter.UpDateBannerCount(position);
                // Pages are fetched in blocks of 12. When position+1 is a multiple of 12, the next
                // page number is (position+1)/12+1, and position is passed on so the view can
                // return to it. Example: selecting position 11 gives 12%12 == 0 and requests page
                // 2 with SkipPos 11; position 23 requests page 3.
                if (position > 10) {
                    if ((position + 1) % 12 == 0) {
                        //获取列表
                        mPresenter.toGetNextYunPhoneList(((position + 1) / 12 + 1), position);
                    }
                }

            }
        });
    }

    /**
     * Last selected banner index: written in onPageSelected and read when the pager goes idle. It
     * starts at 0, the first page.
     */
    private int currentPos = 0;

    @Override
    public void initView() {
        super.initView();
        tvUname = findViewById(R.id.tv_main_name);
        tvUid = findViewById(R.id.tv_main_id);
        tvMobileCount = findViewById(R.id.tv_main_count);
        etKeyword = findViewById(R.id.et_main_keyword);
        ivRefresh = findViewById(R.id.iv_main_refresh_list);
        tvBuy = findViewById(R.id.tv_main_buy);
        tvRenew = findViewById(R.id.tv_main_renew);
        tvCustomerService = findViewById(R.id.tv_main_customer_service);
        ivLoginOut = findViewById(R.id.iv_main_loginout);
        tvBannerCount = findViewById(R.id.tv_main_banner_count);
        tvVersionCount = findViewById(R.id.tv_main_version_name);
        banner2 = findViewById(R.id.banner2);
        // Margins given in dp are converted to px for the side pages around the centred one.
        banner2.setPageMargin(UIUtil.dip2px(this, 192), UIUtil.dip2px(this, 39));
        banner2.getViewPager2().setPageTransformer(new MyScaleTransformer((float) 0.8, (float) 0.3));
        // With autoplay off, pages change only when the user swipes or code sets the current item.
        banner2.setAutoPlay(false);

        adapter2 = new MyPadRichBannerAdapter2();
        banner2.setAdapter(adapter2);
    }

    @Override
    public void loadWeb(String url) {
        // Blank URLs are ignored, so a missing page URL opens nothing.
        if (StringUtil.isBlank(url)) return;
        WebViewActivity.toActivity(this, url);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_customer_service:
                WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
                webViewReqInfo.UserID = UserManager.getInstance().getUserId();
                webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
                // The customer service URL is the app-configured page for 1002, followed by the
                // user id and access token rendered by mapJsonForWeb.
                String openPageUrl = PreManager.getInstance().getAppOpenPageUrl(1002) + webViewReqInfo.mapJsonForWeb();
                loadWeb(openPageUrl);
                break;
            case R.id.iv_main_loginout:
                mPresenter.logout();

                break;
            case R.id.iv_main_refresh_list:
                //刷新
                ivRefresh.startAnimation(animation);
                enableRefresh(false);
                mPresenter.toGetYunPhoneListWithAd();
                break;
            case R.id.tv_main_buy:
                // Buy and renew both show the same toast pointing the user to the phone or PC
                // client.
                ToastUtils.showLong("购买/续费云手机请前往手机端或PC端购买");
                break;
            case R.id.tv_main_renew:
                ToastUtils.showLong("购买/续费云手机请前往手机端或PC端购买");
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Cancels the animation, clears the handler and closes any open dialog before
        // super.onDestroy, so none of them outlive this screen.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void toLoginActivity() {
        LoginActivity.toActivity(this);
        // After starting login, every stacked activity other than LoginActivity is finished, this
        // one included, so back can't return here.
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void setRichBannerCount(String count) {
        if (tvBannerCount != null) {
            tvBannerCount.setText(count);
        }
    }

    @Override
    public void toBuyWeb(String url) {
        if (StringUtil.isBlank(url)) return;
        WebViewActivity.toActivity(this, url);
    }

    @Override
    public PadMainContract.Presenter getPresenter() {
        return new PadMainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pad_main;
    }

    @Override
    public PadMainContract.View getMvpView() {
        return this;
    }


    @Override
    public void showPhoneMapList(List<UserMobileDevice> mobileDevices, HashMap<Integer, List<TxAdDeviceBuildBean>> mapBeans, Pages pages, int SkipPosition) {
        // Page 1 stops the refresh spin, replaces the list with everything toGetTotalList flattens
        // from mapBeans, and sets the adapter on the banner again.
        if (pages.CurrentPage == 1) {
            if (animation != null) {
                animation.cancel();
            }
            adapter2.setList(mPresenter.toGetTotalList(mapBeans));
            banner2.setAdapter(adapter2);
        }
        // Later pages rebuild the full flattened list. When SkipPosition is positive they jump
        // without animation to SkipPosition + 2, then re-enable the refresh icon. Example:
        // SkipPosition 11 moves the pager to item 13.
        if (pages.CurrentPage > 1) {
            adapter2.setList(mPresenter.toGetTotalList(mapBeans));
            if (SkipPosition > 0) {
                banner2.getViewPager2().setCurrentItem(SkipPosition + 2, false);
            }
            ivRefresh.setEnabled(true);
        }

    }

    /**
     * 显示 tips
     *
     * @param DataCount
     * @param allDevice
     */
    @Override
    public void showVp(int DataCount, boolean allDevice, GroupInfo groupInfo) {

        //中部内容
        if (allDevice) {
            // The counter denominator is one more than the device count. Example: 5 devices shows
            // "(5)" and "1/6".
            tvMobileCount.setText(getResources().getString(R.string.all_device) + "(" + DataCount + ")");
            tvBannerCount.setText("1/" + (DataCount + 1));
        } else {
            //部分
            if (groupInfo != null) {
                tvMobileCount.setText(groupInfo.Name + "(" + groupInfo.DeviceCount + ")");
                tvBannerCount.setText("1/" + (groupInfo.DeviceCount + 1));
            }

        }

    }

    @Override
    public void showChooseDialog(List<PhonereSolutionconfigs> list) {
        // Any dialog already open is dismissed first, so a second call replaces it instead of
        // stacking another one.
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        chooseResolutionDialog = new ChooseResolutionDialog(this, false, list,
                new ChooseResolutionDialogListener() {
                    @Override
                    public void onClickDismiss(boolean isUserOrNot) {
                        // The dismiss callback closes the dialog and clears the field.
                        if (chooseResolutionDialog != null) {
                            chooseResolutionDialog.dismiss();
                            chooseResolutionDialog = null;
                        }
                    }

                    @Override
                    public void toChangeResolution(PhonereSolutionconfigs phonereSolutionconfigs) {
                        // Picking a resolution only forwards it to the presenter; closing the
                        // dialog is left to toCloseDlg.
                        mPresenter.toChangeResolution(phonereSolutionconfigs);
                    }
                });

        chooseResolutionDialog.show();

    }

    @Override
    public void toCloseDlg() {
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
    }

    @Override
    public void toHidePsd(boolean isHide) {

    }

    @Override
    public void toCloudInfo(MobileDevice mobileDeviceInfo, long deviceOrderId) {
        YunPhoneInfoActivity.toActivity(this, mobileDeviceInfo, deviceOrderId);
    }

    /**
     * 更新某条
     */
    @Override
    public void toRefreshItem(MobileDevice mobileDevice) {
        if (banner2 != null) {
            // Linear scan for the first bean whose device has the same DeviceOrderID as the given
            // one; only that position is redrawn. Beans with a null userMobileDevice or
            // MobileDeviceInfo are skipped, and with no match nothing changes.
            for (int i = 0; i < adapter2.getData().size(); i++) {
                TxAdDeviceBuildBean bean = adapter2.getData().get(i);
                if (bean != null) {
                    UserMobileDevice userMobileDevice = bean.userMobileDevice;
                    if (userMobileDevice != null) {
                        MobileDevice mb = userMobileDevice.MobileDeviceInfo;
                        if (mb != null) {
                            if (mb.DeviceOrderID == mobileDevice.DeviceOrderID) {
                                adapter2.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }
}
