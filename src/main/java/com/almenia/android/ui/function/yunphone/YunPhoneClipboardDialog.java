/*
 * Shows a fullscreen, non-cancelable dialog listing saved clipboard entries. It picks the portrait
 * or landscape layout and the AutoSize design size from the context's current orientation. Taps
 * are forwarded to the presenter: tapping a row selects it, the copy view on that row sends it,
 * the clear icon wipes history, and the root or close view dismisses both the external listener
 * and the dialog. The presenter pushes every list change back through setList, and bindData does
 * nothing until mPresenter exists.
 */
package com.almenia.android.ui.function.yunphone;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import app.mvp.dialog.MvpDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.ClipboardUtils;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneClipboardDialogListener;
import com.almenia.data.bean.buildbean.ClipBoardBean;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class YunPhoneClipboardDialog extends MvpDialog<YunPhoneClipboardDialogContract.Presenter, YunPhoneClipboardDialogContract.View>
        implements YunPhoneClipboardDialogContract.View, View.OnClickListener {

    /**
     * Told to dismiss first whenever the root or close view closes the dialog, so the caller can
     * react before the dialog goes away.
     */
    private YunPhoneClipboardDialogListener listener;

    private ImageView ivClose;
    private ImageView ivClear;
    private LinearLayout llRoot;
    private LinearLayout llMain;
    private RecyclerView recyclerView;
    private YunPhoneClipboardDialogRvAdapter adapter;
    /**
     * Kept from the constructor to read orientation and, in onContentChanged, cast to Activity to
     * reach its window manager, so callers must pass an Activity context.
     */
    private Context context;

    public YunPhoneClipboardDialog(@NonNull Context context, YunPhoneClipboardDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener=listener;
        this.context=context;
    }

    public void bindData(MobileDevice mobileDevice) {
        if (mPresenter != null) {
            mPresenter.bindData(mobileDevice);
        }
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // Landscape uses a 1280x800 dp design size and anything else 800x1280, so AutoSize scales
        // the layout inflated afterwards to the matching orientation.
        if (context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(1280)
                    .setDesignHeightInDp(800);
        }
        else {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(800)
                    .setDesignHeightInDp(1280);
        }

        // The decor padding is removed and the window set to MATCH_PARENT with no dimming, so the
        // layout's own root view covers the whole screen and acts as the tap-to-close backdrop.
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Plain assignment replaces every flag the window already had, leaving only
        // FLAG_LAYOUT_IN_SCREEN set.
        params.flags= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);
        // Back presses and outside touches cannot close the dialog, so the root and close taps in
        // onClick are the only ways out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        // The design size is set again here because the layout chosen by this method is inflated
        // against it; landscape also starts SkipEmptyActivity from the dialog's context before
        // returning the landscape layout.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(1280)
                    .setDesignHeightInDp(800);
            SkipEmptyActivity.toActivity(this.context);
            return R.layout.dlg_clipboard_land;
        }
        AutoSizeConfig.getInstance()
                .setDesignWidthInDp(800)
                .setDesignHeightInDp(1280);
        return R.layout.dlg_clipboard;
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        // llMain is made clickable but has no case in onClick, so taps on the panel are consumed
        // there and do not reach the root view, which would close the dialog.
        llRoot.setOnClickListener(this);
        llMain.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.OnItemClick(position);
            }
        });
        // Child clicks fire only for ids registered this way; the position is ignored because the
        // presenter copies whichever entry is currently selected.
        adapter.addChildClickViewIds(R.id.tv_dlg_clipboard_item_copy);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                mPresenter.toCopy();
            }
        });
    }

    @Override
    public void initView() {
        // initListener dereferences these views and the adapter, so it relies on this method
        // having run first.
        llRoot = findViewById(R.id.fl_dlg_clipboard_root);
        llMain = findViewById(R.id.fl_dlg_clipboard_main);
        ivClear = findViewById(R.id.iv_dlg_clipboard_clear_empty);
        ivClose = findViewById(R.id.tv_dlg_clipboard_close);
        recyclerView = findViewById(R.id.rv_dlg_clipboard);
        adapter = new YunPhoneClipboardDialogRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The root and close ids share one case, so tapping outside the panel behaves exactly like
        // the close button.
        switch (v.getId()) {
            case R.id.fl_dlg_clipboard_root://根目录
            case R.id.tv_dlg_clipboard_close://关闭对话框
                listener.dismiss();
                dismiss();
                break;
            case R.id.iv_dlg_clipboard_clear_empty://清空剪贴板记录
                mPresenter.clearAll();
                break;

        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        //横屏和竖屏的宽度不一样，在改变时设置
        WindowManager windowManager = ((Activity) this.context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setList(List<ClipBoardBean> list, boolean isTemplate) {
        // Calls arriving before initView has created the adapter are dropped; true is used for the
        // first load and installs the list with setNewInstance, while false refreshes rows with
        // setList.
        if (adapter != null) {
            if (isTemplate) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
    }

    @Override
    public YunPhoneClipboardDialogContract.Presenter getPresenter() {
        // Each call builds a fresh presenter, so no clipboard state outlives its dialog.
        return new YunPhoneClipboardDialogPresenter();
    }

    @Override
    public YunPhoneClipboardDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public void showToastCopySuccess() {
        ToastUtils.show(getContext().getString(R.string.clip_board_success));
    }

    @Override
    public void toCopy(String text) {
        // Blank or empty text is not written to the system clipboard; the user gets the copy_empty
        // toast instead.
        if (!StringUtil.isBlank(text)) {
            ClipboardUtils.copyText(text);
        }
        else {
            ToastUtils.show(getContext().getString(R.string.copy_empty));
        }
    }
}
