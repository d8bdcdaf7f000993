/*
 * Full-screen dialog that cannot be cancelled by the back key or outside taps. It lists the
 * CmdAppInfo entries it is given, lets the user toggle each row, and returns package names on
 * save. initView creates the adapter, initData fills it and initListener wires the row taps, so
 * initView must run before the other two. Tapping a row flips both isRoot and isChanage on that
 * same CmdAppInfo object, and saving sorts packages into two lists by those flags. The context
 * must be an Activity, because onContentChanged casts it to read the display width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.mvp.dialog.MvpDialog;

import com.base.cmd.data.resp.CmdAppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.log.MLog;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.SpecifyAppRootDialogListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class SpecifyAppRootDialog extends MvpDialog<SpecifyAppRootDialogContract.Presenter,SpecifyAppRootDialogContract.View> implements SpecifyAppRootDialogContract.View,View.OnClickListener {

    private LinearLayout llRoot;
    private LinearLayout llMain;
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private TextView tvSave;
    private SpecifyAppRootDialogListener listener;
    private SpecifyAppRootRvAdapter mAdapter;

    /**
     * App entries supplied by the caller. Row taps change fields on these same objects.
     */
    private List<CmdAppInfo> infos;

    private Context context;

    public SpecifyAppRootDialog(@NonNull Context context,List<CmdAppInfo> infos,SpecifyAppRootDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener = listener;
        this.infos = infos;
        this.context = context;
    }


    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // Landscape uses a 1280x800 design size and portrait 800x1280, both set on the shared
        // AutoSizeConfig.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
        }else{
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
        }
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Replaces every earlier window flag with FLAG_LAYOUT_IN_SCREEN alone.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public int getLayoutId() {
        // Picks the layout by orientation and sets the design size again for it: 1280x800 in
        // landscape, 1280x812 in portrait. In landscape it also starts SkipEmptyActivity, which
        // finishes itself at once.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            MLog.d("dialog","SpecifyAppRootDialog" + "横屏");
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
            SkipEmptyActivity.toActivity(context);
            return R.layout.dlg_specify_app_root_land;
        }else{
            MLog.d("dialog","SpecifyAppRootDialog" + "竖屏");
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(812);
            return R.layout.dlg_specify_app_root;
        }


    }

    @Override
    public void initData() {
        // Needs initView to have created mAdapter first. The adapter then shows the caller's list.
        mAdapter.setNewInstance(infos);
    }

    @Override
    public void initListener() {
        llRoot.setOnClickListener(this);
        // llMain has a listener but no case in onClick, so taps on it do nothing.
        llMain.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both flags flip together. Example: a row with isRoot false and isChanage false
                // becomes true and true after one tap. A row starting with isRoot true and
                // isChanage false becomes false and true, so on save it moves from the first list
                // to the second.
                mAdapter.getData().get(position).isRoot = !mAdapter.getData().get(position).isRoot;
                mAdapter.getData().get(position).isChanage = !mAdapter.getData().get(position).isChanage;

                // Rebinds only the tapped row, so its check icon reflects the new isRoot.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initView() {
        llRoot = findViewById(R.id.ll_dlg_specify_app_root_root);
        llMain = findViewById(R.id.ll_dlg_specify_app_root_main);
        ivClose = findViewById(R.id.tv_dlg_specify_app_root_close);
        recyclerView = findViewById(R.id.rv_dlg_specify_app_root_list);
        tvSave = findViewById(R.id.tv_dlg_specify_app_root_save);

        mAdapter = new SpecifyAppRootRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            // A background tap and the close icon both tell the listener to dismiss and then close
            // the dialog, without sending any selection.
            case R.id.ll_dlg_specify_app_root_root:
            case R.id.tv_dlg_specify_app_root_close:
            {//取消
                listener.dismiss();
                dismiss();
            }
            break;
            case R.id.tv_dlg_specify_app_root_save: {//确定
                List<String> selectedList = new ArrayList<>();
                List<String> selectedAuthList = new ArrayList<>();
                // Walks the adapter's current data. A package can land in both lists, in one, or
                // in neither, depending on its two flags.
                for (CmdAppInfo cmdAppInfo : mAdapter.getData()
                ) {
                    if (cmdAppInfo.isRoot) {//ROOT
                        selectedList.add(cmdAppInfo.packageName);
                    }
                    if (cmdAppInfo.isChanage ) {
                        selectedAuthList.add(cmdAppInfo.packageName);
                    }
                }

                // Callbacks run in this order: selectApp, then listener.dismiss, then the dialog
                // closes.
                listener.selectApp(selectedList,selectedAuthList);
                listener.dismiss();
                dismiss();
            }
            break;
        }
    }

    @Override
    public void setAppList(List<Object> appList, boolean isAdd) {
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        MLog.d("dialog","回调contentChanged");
        // The cast requires the dialog's context to be an Activity; any other Context throws
        // ClassCastException here.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Sets the window width attribute to the display's width in pixels.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @Override
    public SpecifyAppRootDialogContract.Presenter getPresenter() {
        return new SpecifyAppRootDialogPresenter();
    }

    @Override
    public SpecifyAppRootDialogContract.View getMvpView() {
        return this;
    }



}
