/*
 * Shows a full-screen dialog with two panes: a file pane with two tabs (apps, files) and a
 * send-list pane with three tabs (sending, finished, record). initView looks up the views and
 * wires the clicks. initData then fills the tab titles and fragment lists, builds one fragment
 * adapter per ViewPager and binds a MagicIndicator tab strip to each. The close and send-list
 * clicks go to the presenter, which tracks the visible pane and calls back toSendList,
 * toBackFileList or toCloseDialog; these callbacks only change visibility and the title. The
 * device id and order id from the constructor go only to the finished-send fragment.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;

import com.evtedex.utils.log.MLog;
import com.lib.base.mvp.page.BaseMVPFragmentDialog;
import com.lib.base.widget.adapter.CommonFragmentViewPagerAdapter;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.model.UserManager;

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
 * Acts as the dialog, the MVP view and the click listener all at once; the view fields below stay
 * null until initView has run.
 */
public class UpLoadFileDialog extends BaseMVPFragmentDialog<UpLoadFileDialogContract.Presenter,
        UpLoadFileDialogContract.View> implements View.OnClickListener, UpLoadFileDialogContract.View{

    private Context context;
    private FrameLayout flRoot;
    private LinearLayout llMain;
    private ImageView ivBack;
    private TextView tvTitle, tvSendList, tvCapacity, tvSendIntro1;
    private MagicIndicator magicIndicator, magicIndicatorSend;
    private ViewPager viewPager, viewPagerSend;
    private CommonFragmentViewPagerAdapter fileAdapter, sendListAdapter;
    /**
     * The title lists and fragment lists are parallel: index i of a title list labels index i of
     * its fragment list, so adding or moving a tab means changing both in the same order.
     */
    private List<String> mFileDataList = new ArrayList<>();
    private List<String> mSendDataList = new ArrayList<>();
    private List<Fragment> fileFragments = new ArrayList<>();
    private List<Fragment> sendFragments = new ArrayList<>();
    private long MobileDeviceID = 0;//要上传文件的设备id
    private long DeviceOrderID = 0;//要上传文件的设备订单id



    //----------------------------------------------------------------------------------------------
    // ① 生命周期
    //----------------------------------------------------------------------------------------------

    public UpLoadFileDialog(Context context, long MobileDeviceID, long DeviceOrderID) {
        // setStyle only takes effect before the dialog is created, so the full-screen style is set
        // here rather than in a later lifecycle step.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog);
        this.context = context;
        this.MobileDeviceID = MobileDeviceID;
        this.DeviceOrderID = DeviceOrderID;
    }


    //----------------------------------------------------------------------------------------------
// ③ 业务处理
//----------------------------------------------------------------------------------------------
    private void initFragment() {
        // Insertion order is the tab position: 0 is the app list and 1 the file list, matching the
        // titles added in initData.
        fileFragments.add(new AppListChildFragment());
        fileFragments.add(new FileListChildFragment());
    }

    private void initFragmentSend() {
        // Position 2 must stay LoadRecordChildFragment, because the page listener casts
        // sendFragments.get(2) to that type.
        sendFragments.add(new SendingChildFragment());
        // Only the finished-send page receives the device and order ids.
        sendFragments.add(new SendFinishChildFragment(MobileDeviceID, DeviceOrderID));
        sendFragments.add(new LoadRecordChildFragment());
    }

    private void initListener() {
        flRoot.setOnClickListener(this);
        // llMain has no case in onClick, so a tap on it runs the listener but does nothing.
        llMain.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSendList.setOnClickListener(this);

        // Watches the send pager so that arriving on the record tab makes that fragment reload its
        // list.
        viewPagerSend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // When the record tab is selected, any exception from the cast or the refresh
                    // is printed and swallowed, so paging carries on.
                    if (position == 2 && sendFragments != null) {
                        ((LoadRecordChildFragment) sendFragments.get(2)).toRefreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初识化顶部tab
     */
    private void initMagicIndicator() {
        // Builds the file-pane tab strip: one ClipPagerTitleView per title with fixed text and
        // clip colours, and a rounded LinePagerIndicator drawn behind the selected tab.
        magicIndicator.setBackgroundResource(R.drawable.bg_s_f8f9fd_c21);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mFileDataList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#344356"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                // Each title's minimum width is the screen width divided by the title count; for
                // example, 1080 px / 2 titles = 540 px per tab.
                clipPagerTitleView.setMinimumWidth(((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth() / mFileDataList.size());
                clipPagerTitleView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Moving the pager also moves the strip, through the ViewPagerHelper
                        // binding below.
                        viewPager.setCurrentItem(index);
                        try {
                            if (index == 2 && sendFragments != null) {
                                ((LoadRecordChildFragment) sendFragments.get(2)).toRefreshList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public int getCount() {
                // The tab count comes from the titles, not from the fragments, so both lists must
                // have the same length.
                return mFileDataList == null ? 0 : mFileDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill is 34dp high and lifted 4dp; its width comes from a dimension resource,
                // not from the tab width.
                indicator.setLineHeight(UIUtil.dip2px(context, 34));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp152));
                indicator.setRoundRadius(UIUtil.dip2px(context, 21));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#5b7bfd"));
                return indicator;
            }
        });
        ///自适应宽高
        commonNavigator.setAdjustMode(true);
        // ViewPagerHelper.bind forwards the pager's scrolls and selections to the strip, so the
        // indicator follows swipes as well as title taps.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        ivBack.setOnClickListener(this);
    }

    /**
     * 初识化顶部tab
     */
    private void initMagicIndicatorSend() {
        // Builds the send-pane strip the same way, but with three titles and a narrower indicator
        // taken from another dimension resource.
        magicIndicatorSend.setBackgroundResource(R.drawable.bg_s_f8f9fd_c21);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mSendDataList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#344356"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));
                WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                // With three titles a 1080 px screen gives 360 px per tab; if no WindowManager is
                // returned, the minimum is 0 and adjust mode alone sizes the tabs.
                clipPagerTitleView.setMinimumWidth((windowManager != null ? windowManager.getDefaultDisplay().getWidth() : 0) / mSendDataList.size());
                clipPagerTitleView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // A tap here only changes the page; the record-tab refresh then comes from
                        // the page-change listener in initListener.
                        viewPagerSend.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public int getCount() {
                return mSendDataList == null ? 0 : mSendDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context,34));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp104));
                indicator.setRoundRadius(UIUtil.dip2px(context,21));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#5b7bfd"));
                return indicator;
            }
        });
        ///自适应宽高
        commonNavigator.setAdjustMode(true);
        magicIndicatorSend.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorSend, viewPagerSend);
    }



//----------------------------------------------------------------------------------------------
//  ④ UI 处理
//----------------------------------------------------------------------------------------------


    @Override
    public void doSomethingBeforeInitView() {
        // Runs the base step first, then sets dark status-bar text, dark navigation icons and the
        // navigation bar colour; onDismiss tears this setup down.
        super.doSomethingBeforeInitView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.tran)
                .init();
    }



    @Override
    public void initData() {
        // Uses the views found in initView, so it must run after it; the titles are added before
        // the adapters and strips are built, because both read these lists.
        mFileDataList.add(getContext().getResources().getString(R.string.app));
        mFileDataList.add(getContext().getResources().getString(R.string.file));

        mSendDataList.add(getContext().getResources().getString(R.string.sending));
        mSendDataList.add(getContext().getResources().getString(R.string.send_finish));
        mSendDataList.add(getContext().getResources().getString(R.string.load_record));
        initFragment();
        initFragmentSend();

        fileAdapter = new CommonFragmentViewPagerAdapter(getChildFragmentManager(), fileFragments, mFileDataList);
        // A limit of 1 keeps the pages next to the current one alive; in the three-page send
        // pager, page 2 is created once page 1 is reached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(fileAdapter);

        // Both pagers attach their fragments through the same child fragment manager.
        sendListAdapter = new CommonFragmentViewPagerAdapter(getChildFragmentManager(), sendFragments, mSendDataList);
        viewPagerSend.setOffscreenPageLimit(1);
        viewPagerSend.setAdapter(sendListAdapter);

        initMagicIndicator();
        initMagicIndicatorSend();
        // The capacity text is the label, two tabs, the usable size, a slash, then UploadTotalSize
        // times 1024 with an MB suffix; an UploadTotalSize of 2 puts 2048 after the slash.
        tvCapacity.setText(getContext().getResources().getString(R.string.capacity) + "\t\t" + UserManager.getInstance().getAbleUseSize() + "/" + UserManager.getInstance().getUserInfo().UploadTotalSize*1024  +  "MB");
    }

    @Override
    public UpLoadFileDialogContract.Presenter getPresenter() {
        // Returns a new presenter instance each time it is called.
        return new UpLoadFileDialogPresenter();
    }

    @Override
    public UpLoadFileDialogContract.View getMvpView() {
        // The dialog itself is the view the presenter calls back.
        return this;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        //一、获取控件
        flRoot = (FrameLayout) mContentView.findViewById(R.id.fl_dlg_upload_file_root);
        llMain = (LinearLayout) mContentView.findViewById(R.id.ll_dlg_upload_file_main);
        ivBack = (ImageView) mContentView.findViewById(R.id.iv_dlg_upload_file_close);
        tvTitle = (TextView) mContentView.findViewById(R.id.tv_dlg_upload_file_title);
        tvSendList = (TextView) mContentView.findViewById(R.id.tv_dlg_upload_file_send_list);
        magicIndicator = (MagicIndicator) mContentView.findViewById(R.id.magic_indicator_dlg_upload_file);
        magicIndicatorSend = (MagicIndicator) mContentView.findViewById(R.id.magic_indicator_dlg_upload_file_send);
        viewPager = (ViewPager) mContentView.findViewById(R.id.vp_dlg_upload_file);
        viewPagerSend = (ViewPager) mContentView.findViewById(R.id.vp_dlg_upload_file_send);
        tvCapacity = (TextView) mContentView.findViewById(R.id.tv_dlg_upload_file_capacity);
        tvSendIntro1 = (TextView)mContentView.findViewById(R.id.tv_dlg_upload_file_send_intro1);
        // Listeners are attached last, because initListener uses every view looked up above.
        initListener();
    }
    //
    // ⑥ 其他业务
    //
    @Override
    public void onClick(View v) {
        // A tap on the root dismisses at once. The close icon asks the presenter, which returns to
        // the file pane or dismisses. The send-list text goes through the presenter so it records
        // that the send pane is showing. Any other id is ignored.
        switch (v.getId()) {
            case R.id.fl_dlg_upload_file_root://关闭弹框
                dismiss();
                break;
            case R.id.iv_dlg_upload_file_close://回退或关闭弹框
                mPresenter.toBack();
                break;
            case R.id.tv_dlg_upload_file_send_list://点击发送列表
                mPresenter.toSendList();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The ImmersionBar setup tied to this dialog is destroyed before the base dismissal runs.
        ImmersionBar.destroy(this);
        super.onDismiss(dialog);
    }

//----------------------------------------------------------------------------------------------
// ⑦ Presenter回调 处理
//----------------------------------------------------------------------------------------------
    @Override
    public void toBackFileList() {
        // Switches back to the file pane by restoring its title, strip, pager and send-list
        // button, and hiding the send strip, pager and intro; it undoes toSendList.
        tvTitle.setText(R.string.upload_file);
        tvSendList.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        magicIndicatorSend.setVisibility(View.GONE);
        viewPagerSend.setVisibility(View.GONE);
        tvSendIntro1.setVisibility(View.GONE);
    }

    @Override
    public void toCloseDialog() {
        dismiss();
    }

    /**
     * 刷新容量
     * @param uploadFileSize 已上传文件大小
     */
    @Override

    public void toRefreshCapacity(double uploadFileSize) {
        // The uploaded size is written into the shared user info even when the view is gone. The
        // text is rebuilt only while tvCapacity exists, and here its limit comes from PreManager
        // instead of UploadTotalSize.
        UserManager.getInstance().getUserInfo().UploadFileSize = uploadFileSize;

        if(tvCapacity!=null){
            MLog.d("wyc","去设置容量");
            tvCapacity.setText(getContext().getResources().getString(R.string.capacity) + "\t\t" +UserManager.getInstance().getAbleUseSize() +"/" + PreManager.getInstance().getUploadFileSizeLimit());
        }
    }

    /**
     * 跳转发送列表
     */
    @Override
    public void toSendList() {
        // Shows the send pane and hides the file pane and the send-list button, which cannot be
        // reached from here.
        tvTitle.setText(R.string.send_list);
        tvSendList.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        magicIndicatorSend.setVisibility(View.VISIBLE);
        viewPagerSend.setVisibility(View.VISIBLE);
        tvSendIntro1.setVisibility(View.VISIBLE);
        // Moves the now hidden file pager back to its first tab with no animation, so that going
        // back shows the app list.
        viewPager.setCurrentItem(0, false);
    }


    @Override
    public void toSetVpPage(int pos) {
        // Selects a tab in the send pager; 0 is the sending tab, 1 finished and 2 the record list.
        viewPagerSend.setCurrentItem(pos);
    }

    /**
     * This hook, like showWait and showToast below, has an empty body here.
     */
    @Override
    public void dismissWait() {

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds every id looked up in initView.
        return R.layout.dlg_upload_file;
    }

    @Override
    public void showWait() {

    }

    @Override
    public void showToast(String msg) {

    }
}
