/*
 * Dialog that lists the user's cloud phones and lets them switch to another one. The constructor
 * stores the current device and a listener. initData gives that device to the presenter and asks
 * it for the unfiltered list, and the presenter pushes each result back through setList into the
 * adapter. A search on the keyword field asks the presenter for the list again, filtered by that
 * text. Tapping a different phone hands it to the listener and closes the dialog. Tapping the
 * backdrop or the close icon calls listener.dismiss and then closes. initListener needs the
 * adapter that initView creates.
 */
package com.almenia.android.ui.function.yunphone;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.mvp.dialog.MvpDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.FastClickUtils;
import com.evtedex.utils.log.MLog;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeDeviceDialogListener;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 *  手机列表
 */
public class YunPhoneChangeDeviceDialog extends MvpDialog<YunPhoneChangeDeviceDialogContract.Presenter,YunPhoneChangeDeviceDialogContract.View>
        implements YunPhoneChangeDeviceDialogContract.View, View.OnClickListener {

    private EditText etKeyword;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Created in initView. initListener dereferences it, and setList skips updating while it is
     * still null.
     */
    private YunPhoneChangeDeviceRvAdapter mAdapter;
    private ImageView ivClose;
    private FrameLayout flMain;
    private FrameLayout flRoot;
    //选中数据
    private MobileDevice mobileDevice;
    /**
     * Receives the tapped device from an item click, and a dismiss call when the backdrop or close
     * icon closes the dialog.
     */
    private YunPhoneChangeDeviceDialogListener listener;

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // fixme 重要：初始化的时候dialog的根布局会有默认边距，需要去除这个边距
        if (context.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
            // Landscape uses a 1280 by 800 dp AutoSize design size and portrait uses 800 by 1280,
            // so layouts scale against the orientation they were drawn for.
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
        }else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
        }
        Window window = getWindow();
        // Removes the decor view's default padding so the dialog content can reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        layoutParams.dimAmount = 0.0f;
        // Width and height both match the parent, so the root frame covers the whole screen and
        // serves as the tap-outside area.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // This assignment replaces every flag already on the window with FLAG_LAYOUT_IN_SCREEN
        // alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(layoutParams);
        // Back and outside touches do not cancel the dialog. Closing goes through onClick, which
        // also notifies the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * mobileDevice is the device currently in use. Its DeviceOrderID is compared with tapped items
     * and is passed to the presenter as the initial selection.
     */
    public YunPhoneChangeDeviceDialog(@NonNull Context context,
                                      MobileDevice mobileDevice,
                                      YunPhoneChangeDeviceDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener = listener;
        this.mobileDevice = mobileDevice;
        this.context = context;
    }

    @Override
    public void initData() {
        // setInfo must run before getList, because the presenter's response handler compares each
        // phone against this device to set isSelect.
        mPresenter.setInfo(mobileDevice);
        // An empty keyword asks for every phone with no name filtering.
        mPresenter.getList("");
    }

    @Override
    public int getLayoutId() {
        // Repeats the orientation-based AutoSize setup and chooses the landscape or portrait
        // layout. Only the landscape branch calls SkipEmptyActivity.toActivity.
        if (context.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
            MLog.d("dialog","YunPhoneChangeDeviceDialog横屏");
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
            SkipEmptyActivity.toActivity(context);
            return R.layout.dlg_yun_phone_change_device_land;
        }else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
            MLog.d("dialog","YunPhoneChangeDeviceDialog竖屏");
            return R.layout.dlg_yun_phone_change_device;
        }

    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // onClick has no case for the main panel. Still, giving it a listener makes it clickable,
        // so taps on the panel are consumed and never reach the root frame's close handling.
        flMain.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Any other action returns false and falls
                // through to the default editor behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        // Both branches send the current text. Empty text makes the presenter show
                        // the full list again.
                        mPresenter.getList(textView.getText().toString());
                    } else {
                        mPresenter.getList(textView.getText().toString());
                    }

                    KeyboardUtils.hideSoftInput(etKeyword);
                    // Returning true marks the search action as consumed.
                    return true;
                }

                return false;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // A tap that FastClickUtils.IsFastClick2 reports as too quick is dropped.
                if (FastClickUtils.IsFastClick2()){
                    return;
                }
                //如果点击选中的是同一个就不执行
                if (mAdapter.getData().get(position).MobileDeviceInfo.DeviceOrderID == mobileDevice.DeviceOrderID){
                    return;
                }
                // Execution reaches here only when the tapped phone's DeviceOrderID differs from
                // the current device's. The presenter copies that ID into MobileDeviceInfo, so the
                // comparison works. The listener gets the whole UserMobileDevice, and
                // listener.dismiss is not called on this path.
                listener.selectItem(mAdapter.getData().get(position));
                dismiss();
            }
        });

    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_yun_phone_change_device_root);
        flMain = findViewById(R.id.fl_dlg_yun_phone_change_device_main);
        ivClose = findViewById(R.id.tv_dlg_change_device_close);
        etKeyword = findViewById(R.id.et_dlg_change_device_name);
        recyclerView = findViewById(R.id.rv_dlg_change_device);
        mAdapter = new YunPhoneChangeDeviceRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_dlg_yun_phone_change_device_root:
            case R.id.tv_dlg_change_device_close:
                // The listener is told about the close before the dialog itself is dismissed.
                listener.dismiss();
                dismiss();
                break;
        }
    }

    /**
     * The wait and toast callbacks from the MVP view contract do nothing in this dialog.
     */
    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public YunPhoneChangeDeviceDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public YunPhoneChangeDeviceDialogContract.Presenter getPresenter() {
        // Each call builds a new YunPhoneChangeDevicePresenter.
        return new YunPhoneChangeDevicePresenter();
    }

    /**
     * 更改宽度
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        MLog.d("dialog", "回调contentChanged");
        // context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //get desktop
        WindowManager.LayoutParams p = getWindow().getAttributes();     //get window attributes
        // Only the width is overwritten, with the display's pixel width. The height keeps the
        // value set in doSomethingBeforeInitView.
        p.width = d.getWidth();
        getWindow().setAttributes(p);

    }

    @Override
    public void onStart() {
        super.onStart();
        MLog.d("dialog", "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.d("dialog", "onStop");
    }

    @Override
    public void setList(List<UserMobileDevice> list, boolean isFirst) {
        if (mAdapter != null){
            // The presenter's first delivery goes through setNewInstance, and later deliveries go
            // through setList.
            if (isFirst){
                mAdapter.setNewInstance(list);
            }else{
                mAdapter.setList(list);
            }

        }
    }

    @Override
    public void show() {
        super.show();
        MLog.d("dialog", "show");
    }
}
