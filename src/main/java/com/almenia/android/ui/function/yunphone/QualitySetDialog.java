/*
 * A full-screen dialog where the user picks a bitrate, a resolution and a frame rate for a
 * device's stream. Each tap becomes an index that is handed to QualitySetPresenter, which stores
 * it and calls back here to move the highlight. A resolution tap first opens a confirmation
 * dialog, and only after that is the listener asked to change it. At start the presenter fills the
 * bitrate and fps rows from stored lists. The resolution row is filled here from PreManager and
 * matched against the width, height and MultiMode passed in.
 */
package com.almenia.android.ui.function.yunphone;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.hjq.toast.ToastUtils;

import com.evtedex.utils.FastClickUtils;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.common.CommonDialog;
import com.almenia.android.ui.function.common.CommonDialogListener;
import com.almenia.android.ui.function.yunphone.inf.QualitySetDialogListener;
import com.almenia.data.bean.resp.BitrateInfoItem;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 码率设置
 */
public class QualitySetDialog extends MvpDialog<QualitySetContract.Presenter, QualitySetContract.View>
        implements QualitySetContract.View, View.OnClickListener {

    /**
     * Used for resources and for orientation checks, and cast to Activity in onContentChanged, so
     * it must be an Activity.
     */
    private Context context;

    /**
     * flRoot covers the whole screen and closes the dialog when tapped; flMain is the panel inside
     * it.
     */
    private FrameLayout flRoot;
    private FrameLayout flMain;

    private ImageView ivBack;

    /**
     * Up to five bitrate slots, indices 0 to 4, the same indices passed to the presenter's
     * setQuality and to switchQuality.
     */
    private TextView tvQuality0;
    private TextView tvQuality1;
    private TextView tvQuality2;
    private TextView tvQuality3;
    private TextView tvQuality4;

    private TextView tvResolutionTitle;
    private LinearLayout llResolution;

    /**
     * Three resolution slots, so only the first three entries of the resolution list can be shown
     * or matched.
     */
    private TextView tvResolution0;
    private TextView tvResolution1;
    private TextView tvResolution2;

    private TextView tvFpsTitle;
    private LinearLayout llFps;
    /**
     * Three fps slots, indices 0 to 2 into the presenter's fps list.
     */
    private TextView tvFps0;
    private TextView tvFps1;
    private TextView tvFps2;

    private QualitySetDialogListener listener;

    private MobileDevice mInfo;

    /**
     * Chooses which stored resolution list setResolutionView reads: type 3 when true, type 4
     * otherwise.
     */
    private boolean isGVIP = false;
    /**
     * The current stream size and MultiMode, compared with each resolution entry to find which
     * slot to highlight.
     */
    private int width;
    private int height;
    private int MultiMode;

    /**
     * Only stores its arguments; the views don't exist until initView runs, so nothing here may
     * touch them.
     */
    public QualitySetDialog(@NonNull Context context, MobileDevice info, boolean isGVIP, int width, int height,int MultiMode, QualitySetDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener = listener;
        this.context = context;
        mInfo = info;
        this.isGVIP = isGVIP;
        this.width = width;
        this.height = height;
        this.MultiMode = MultiMode;
    }

    /**
     * Highlights slot i and clears the other two; any other value, such as -1 for no match, clears
     * all three.
     */
    private void setResolutionPos(int i){
        switch (i){
            case 0:
                tvResolution0.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvResolution1.setBackgroundColor(Color.TRANSPARENT);
                tvResolution2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                tvResolution0.setBackgroundColor(Color.TRANSPARENT);
                tvResolution1.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvResolution2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                tvResolution0.setBackgroundColor(Color.TRANSPARENT);
                tvResolution1.setBackgroundColor(Color.TRANSPARENT);
                tvResolution2.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                break;
            default:
                tvResolution0.setBackgroundColor(Color.TRANSPARENT);
                tvResolution1.setBackgroundColor(Color.TRANSPARENT);
                tvResolution2.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // The design size in dp is swapped by orientation so AutoSize scales against the matching
        // axis: 1280 by 800 in landscape, 800 by 1280 in portrait.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
        }else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
        }

        Window dialogWindow = getWindow();
        /**设置对话框大小**/
        View view = dialogWindow.getDecorView();
        // Removing the decor padding lets the MATCH_PARENT size reach the screen edges.
        view.setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Nothing behind the dialog is dimmed; the layout draws its own background.
        lp.dimAmount = 0f;


        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The assignment replaces every existing flag with FLAG_LAYOUT_IN_SCREEN, so the window is
        // laid out over the whole screen, including the status bar area.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;


        int top = ScreenUtil.getStatusBarHeight1(context);
        lp.format = PixelFormat.TRANSLUCENT;
        lp.x = 0;
        // Moves the window up by the status bar height so its top lines up with the top of the
        // screen.
        lp.y = -top;
        dialogWindow.setAttributes(lp);

        // Back presses and outside taps can't close the dialog, so closing goes through onClick,
        // which also notifies the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public int getLayoutId() {
        // Chooses the landscape or portrait layout; both must define the same view ids, since
        // initView looks them up without checking orientation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MLog.e("dialog","YunPhoneClipboardDialog横屏");
            /**横屏分辨率*/
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);

            SkipEmptyActivity.toActivity(context);
            return R.layout.dlg_quality_set_land;
        }else {
            MLog.e("dialog","YunPhoneClipboardDialog竖屏");
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
            return R.layout.dlg_quality_set;
        }
    }

    @Override
    public void initData() {
        // Starts the presenter's sequence, which calls back into setQlist, setFpsList,
        // switchQuality, setResolutionView and setFps; those callbacks touch the views, so
        // initView must have run first.
        mPresenter.init(mInfo);
    }

    @Override
    public void initListener() {


        flRoot.setOnClickListener(this);
        // Registering flMain makes the panel clickable, so a tap on it is consumed there and
        // matches no case in onClick, instead of reaching flRoot and closing the dialog.
        flMain.setOnClickListener(this);

        ivBack.setOnClickListener(this);

        tvQuality0.setOnClickListener(this);
        tvQuality1.setOnClickListener(this);
        tvQuality2.setOnClickListener(this);
        tvQuality3.setOnClickListener(this);
        tvQuality4.setOnClickListener(this);

        tvResolution0.setOnClickListener(this);
        tvResolution1.setOnClickListener(this);
        tvResolution2.setOnClickListener(this);

        tvFps0.setOnClickListener(this);
        tvFps1.setOnClickListener(this);
        tvFps2.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = (FrameLayout) findViewById(R.id.fl_dlg_quality_set_root);
        flMain = (FrameLayout) findViewById(R.id.fl_dlg_quality_set_main);
        ivBack = (ImageView) findViewById(R.id.iv_dlg_quality_set_back);

        tvQuality0 = (TextView) findViewById(R.id.tv_dlg_quality_set_quality0);
        tvQuality1 = (TextView) findViewById(R.id.tv_dlg_quality_set_quality1);
        tvQuality2 = (TextView) findViewById(R.id.tv_dlg_quality_set_quality2);
        tvQuality3 = (TextView) findViewById(R.id.tv_dlg_quality_set_quality3);
        tvQuality4 = (TextView) findViewById(R.id.tv_dlg_quality_set_quality4);
        tvResolutionTitle = (TextView) findViewById(R.id.tv_resolution_title);
        llResolution = (LinearLayout) findViewById(R.id.ll_resolution);
        tvResolution0 = (TextView) findViewById(R.id.tv_dlg_quality_set_resolution0);
        tvResolution1 = (TextView) findViewById(R.id.tv_dlg_quality_set_resolution1);
        tvResolution2 = (TextView) findViewById(R.id.tv_dlg_quality_set_resolution2);

        tvFpsTitle = (TextView) findViewById(R.id.tv_fps_title);
        llFps = (LinearLayout) findViewById(R.id.ll_fps);
        tvFps0 = (TextView) findViewById(R.id.tv_dlg_quality_set_fps0);
        tvFps1 = (TextView) findViewById(R.id.tv_dlg_quality_set_fps1);
        tvFps2 = (TextView) findViewById(R.id.tv_dlg_quality_set_fps2);
    }

    @Override
    public void onClick(View v) {
        // Maps each tapped view to an index: quality 0 to 4, resolution 0 to 2, fps 0 to 2. A
        // resolution tap goes through toChangeResolution, which may ask for confirmation, rather
        // than straight to setResolution.
        switch (v.getId()){
            case R.id.fl_dlg_quality_set_root:
            case R.id.iv_dlg_quality_set_back:
                // The listener is notified first, then the dialog closes.
                listener.dismiss();
                dismiss();
                break;
            case R.id.tv_dlg_quality_set_quality0:
                mPresenter.setQuality(0);
                break;
            case R.id.tv_dlg_quality_set_quality1:
                mPresenter.setQuality(1);
                break;
            case R.id.tv_dlg_quality_set_quality2:
                mPresenter.setQuality(2);
                break;
            case R.id.tv_dlg_quality_set_quality3:
                mPresenter.setQuality(3);
                break;
            case R.id.tv_dlg_quality_set_quality4:
                mPresenter.setQuality(4);
                break;
            case R.id.tv_dlg_quality_set_resolution0:
                mPresenter.toChangeResolution(0);
                break;
            case R.id.tv_dlg_quality_set_resolution1:
                mPresenter.toChangeResolution(1);
                break;
            case R.id.tv_dlg_quality_set_resolution2:
                mPresenter.toChangeResolution(2);
                break;
            case R.id.tv_dlg_quality_set_fps0:
                mPresenter.setFps(0);
                break;
            case R.id.tv_dlg_quality_set_fps1:
                mPresenter.setFps(1);
                break;
            case R.id.tv_dlg_quality_set_fps2:
                mPresenter.setFps(2);
                break;
        }
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        MLog.e("dialog","回调contentChanged");
        // Once the content is set, the window width is set to the display width in pixels; if
        // context is not an Activity, the cast throws.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width  = d.getWidth();
        getWindow().setAttributes(p);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setFps(int fps) {
        // Highlights one fps slot and clears the others; a value outside 0 to 2 leaves all
        // backgrounds as they were.
        switch (fps){
            case 0:
                tvFps0.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvFps1.setBackgroundColor(Color.TRANSPARENT);
                tvFps2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                tvFps0.setBackgroundColor(Color.TRANSPARENT);
                tvFps1.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvFps2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                tvFps0.setBackgroundColor(Color.TRANSPARENT);
                tvFps1.setBackgroundColor(Color.TRANSPARENT);
                tvFps2.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                break;
        }
    }

    @Override
    public void setFpsList(List<Integer> fpsList) {
        // The section is hidden first, so a null or empty list leaves it hidden; it shows once
        // there is at least one entry. Entries past the third are ignored; for example, [30, 60]
        // shows two slots labelled 30 and 60.
        tvFpsTitle.setVisibility(View.GONE);
        llFps.setVisibility(View.GONE);
        if (fpsList!=null){
            if (fpsList.size()>0){
                tvFpsTitle.setVisibility(View.VISIBLE);
                llFps.setVisibility(View.VISIBLE);

                tvFps0.setVisibility(View.VISIBLE);
                tvFps0.setText(""+String.valueOf(fpsList.get(0)));
            }
            if (fpsList.size()>1){
                tvFps1.setVisibility(View.VISIBLE);
                tvFps1.setText(""+String.valueOf(fpsList.get(1)));
            }
            if (fpsList.size()>2){
                tvFps2.setVisibility(View.VISIBLE);
                tvFps2.setText(""+String.valueOf(fpsList.get(2)));
            }
        }
    }

    @Override
    public void setQlist(List<BitrateInfoItem> bitrateInfoItemList) {
        // Shows one slot per item, up to five, each labelled with the item's name. A null list
        // leaves the slots as the layout defines them, and items past the fifth are ignored.
        if (bitrateInfoItemList!=null){
            if (bitrateInfoItemList.size()>0){
                tvQuality0.setVisibility(View.VISIBLE);
                tvQuality0.setText(bitrateInfoItemList.get(0).name);
            }
            if (bitrateInfoItemList.size()>1){
                tvQuality1.setVisibility(View.VISIBLE);
                tvQuality1.setText(bitrateInfoItemList.get(1).name);
            }
            if (bitrateInfoItemList.size()>2){
                tvQuality2.setVisibility(View.VISIBLE);
                tvQuality2.setText(bitrateInfoItemList.get(2).name);
            }
            if (bitrateInfoItemList.size()>3){
                tvQuality3.setVisibility(View.VISIBLE);
                tvQuality3.setText(bitrateInfoItemList.get(3).name);
            }
            if (bitrateInfoItemList.size()>4){
                tvQuality4.setVisibility(View.VISIBLE);
                tvQuality4.setText(bitrateInfoItemList.get(4).name);
            }

        }
    }

    @Override
    public void setResolutionView(int resolution) {
        try {
            // Selects which stored list to read: 4 normally, 3 when isGVIP is set.
            int showType = 4;
            if (isGVIP) {
                showType = 3;
            }
            List<PhonereSolutionconfigs> phonereSolutionconfigsList = PreManager.getInstance().getResolutionListModel(showType);

            // The section starts hidden and is shown only when the list is non-empty.
            tvResolutionTitle.setVisibility(View.GONE);
            llResolution.setVisibility(View.GONE);
            {
                if (phonereSolutionconfigsList != null) {
                    if (phonereSolutionconfigsList.size() > 0) {
                        tvResolutionTitle.setVisibility(View.VISIBLE);
                        llResolution.setVisibility(View.VISIBLE);
                        tvResolution0.setVisibility(View.VISIBLE);
                        tvResolution0.setText(phonereSolutionconfigsList.get(0).ResolutionName);
                    }
                    if (phonereSolutionconfigsList.size() > 1) {
                        tvResolution1.setVisibility(View.VISIBLE);
                        tvResolution1.setText(phonereSolutionconfigsList.get(1).ResolutionName);
                    }
                    if (phonereSolutionconfigsList.size() > 2) {
                        tvResolution2.setVisibility(View.VISIBLE);
                        tvResolution2.setText(phonereSolutionconfigsList.get(2).ResolutionName);
                    }
                }
            }


            if (phonereSolutionconfigsList!=null && phonereSolutionconfigsList.size()>0){
                // Only indices 0 to 2 have slots, so later entries are skipped even if they would
                // match.
                for (int i = 0; i < phonereSolutionconfigsList.size(); i++) {
                    if (i > 2) {
                        continue;
                    }
                    // a configuration matches in either orientation
                    if ((phonereSolutionconfigsList.get(i).Height == height && phonereSolutionconfigsList.get(i).Width == width && phonereSolutionconfigsList.get(i).MultiMode == MultiMode)
                            ||
                            (phonereSolutionconfigsList.get(i).Height == width && phonereSolutionconfigsList.get(i).Width == height && phonereSolutionconfigsList.get(i).MultiMode == MultiMode)) {
                        // Example: width 720 and height 1280 match an entry with Width 1280,
                        // Height 720 and the same MultiMode. The index is also sent to the
                        // presenter, so tapping this highlighted slot later does nothing.
                        setResolutionPos(i);
                        mPresenter.setCurrentResolution(i);
                        return;
                    }
                }
            }

            // None of the first three entries matched, so every highlight is cleared and -1 is
            // stored; any resolution tap will then open the confirmation dialog.
            setResolutionPos(-1);
            mPresenter.setCurrentResolution(-1);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void switchQuality(int quality) {
        // Highlights one of the five bitrate slots and clears the rest; any other value leaves
        // every background unchanged.
        switch (quality){
            case 0:
                tvQuality0.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvQuality1.setBackgroundColor(Color.TRANSPARENT);
                tvQuality2.setBackgroundColor(Color.TRANSPARENT);
                tvQuality3.setBackgroundColor(Color.TRANSPARENT);
                tvQuality4.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                tvQuality0.setBackgroundColor(Color.TRANSPARENT);
                tvQuality1.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvQuality2.setBackgroundColor(Color.TRANSPARENT);
                tvQuality3.setBackgroundColor(Color.TRANSPARENT);
                tvQuality4.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                tvQuality0.setBackgroundColor(Color.TRANSPARENT);
                tvQuality1.setBackgroundColor(Color.TRANSPARENT);
                tvQuality2.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvQuality3.setBackgroundColor(Color.TRANSPARENT);
                tvQuality4.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 3:
                tvQuality0.setBackgroundColor(Color.TRANSPARENT);
                tvQuality1.setBackgroundColor(Color.TRANSPARENT);
                tvQuality2.setBackgroundColor(Color.TRANSPARENT);
                tvQuality3.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                tvQuality4.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 4:
                tvQuality0.setBackgroundColor(Color.TRANSPARENT);
                tvQuality1.setBackgroundColor(Color.TRANSPARENT);
                tvQuality2.setBackgroundColor(Color.TRANSPARENT);
                tvQuality3.setBackgroundColor(Color.TRANSPARENT);
                tvQuality4.setBackgroundResource(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1);
                break;
        }
    }

    @Override
    public void switchResolution(int resolution) {
        // The last step after the user confirms and the presenter stores the choice; the listener
        // performs the actual change.
        listener.toChangeResolution(resolution);
    }

    @Override
    public void toShowResolutionDlg(int resolution) {
        // Asks for confirmation before changing. On commit the presenter stores the tapped index,
        // captured here, and then calls switchResolution.
        CommonDialog commonDialog = new CommonDialog(context,
                context.getResources().getString(R.string.restart_phone),
                context.getResources().getString(R.string.restart_dlg_content),
                false, new CommonDialogListener() {
            @Override
            public void commit() {
                // Quick repeated commits return early, so rapid taps don't store and apply the
                // change more than once.
                if (FastClickUtils.IsFastClick()) {
                    return;
                }
                mPresenter.setResolution(resolution);
            }
        });
        commonDialog.show();
    }


    @Override
    public QualitySetContract.Presenter getPresenter() {
        // Each dialog builds its own presenter, so selection state is not shared between dialogs.
        return new QualitySetPresenter();
    }

    @Override
    public QualitySetContract.View getMvpView() {
        return this;
    }
}
