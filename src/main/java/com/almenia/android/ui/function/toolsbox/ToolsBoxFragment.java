/*
 * Shows the tool-box entries as a list and launches the matching page when one is tapped. The
 * presenter builds the entries and sends them through setData. The click handler then picks a page
 * by the entry's label, passing a "type" mode in a Bundle where needed. File upload first settles
 * storage access for the running Android version. The buy and renew dialog passes the user's
 * choice back through dialogListener, and the presenter answers with toBuyWeb.
 */
package com.almenia.android.ui.function.toolsbox;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.utils.SharedPreUtil;
import com.lib.base.application.BaseApplication;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.data.bean.ToolsBoxBean;
import com.almenia.android.ui.function.common.CommonCboxDialog;
import com.almenia.android.ui.function.toolsbox.batch.BatchInstallApkActivity;
import com.almenia.android.ui.function.toolsbox.batch.BatchOpenCloseAppActivity;
import com.almenia.android.ui.function.toolsbox.inf.OrderOrRenewDialogListener;
import com.almenia.android.ui.function.yunphone.restartset.AllRestartSetActivity;
import com.almenia.android.ui.function.yunphone.restartset.AllRootActivity;
import com.almenia.android.ui.function.yunphone.uploadfile.UpLoadFileDialog;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.CommonConstant;
import com.almenia.data.cfg.ToolBoxCfg;

import java.util.List;

public class ToolsBoxFragment extends BaseMVPFragment<ToolsBoxFragmentContract.Presenter, ToolsBoxFragmentContract.View> implements ToolsBoxFragmentContract.View, android.view.View.OnClickListener{
    private ToolsBoxFragmentRvAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Passes the dialog's buttons to the presenter, which builds the web URL and calls back
     * toBuyWeb.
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
    public void initData() {
        // The presenter answers with setData(list, true) for the first fill.
        mPresenter.init();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull android.view.View view, int i) {
                // Dispatch keys on the displayed label, so each case must match a label in the
                // presenter's strDataCN exactly. Labels with no case fall to default and do
                // nothing.
                String str = adapter.getData().get(i).str;
                switch (str) {
                    //文件上传
                    case "文件上传":
                        // On Android 11 and later, files are reached through all-files access. If
                        // it is not granted, the system settings page is opened instead of the
                        // dialog.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // 如果没有MANAGE_EXTERNAL_STORAGE权限，则申请当前App的MANAGE_EXTERNAL_STORAGE权限
                            if (!Environment.isExternalStorageManager()){
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The "package:" URI opens the settings entry of this app
                                // specifically.
                                intent.setData(Uri.parse("package:" + BaseApplication.getContext().getPackageName()));
                                startActivityForResult(intent, CommonConstant.REQUEST_CODE);
                            }else {
                                showFileDialog();
                            }
                        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyRxPermission.checkPermissionRequest(getActivity(), new RxPermissionsListener() {
                                @Override
                                public void success() {
                                    showFileDialog();
                                }

                                @Override
                                public void refuse() {
                                    ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            // Below Android 6, permissions are granted at install time, so the
                            // dialog opens directly.
                            showFileDialog();
                        }
                        break;
                    case "Root":
                        AllRootActivity.toActivity(getActivity());
                        // Only the root, restart, reset and upload paths record a statistics
                        // event. The upload event is sent from showFileDialog.
                        mPresenter.collectData("Box_root");
                        break;
                    case "批量启动": {
                        Bundle bundle = new Bundle();
                        // The type picks the mode of the target page.
                        bundle.putInt("type", ToolBoxCfg.ALL_OPEN);
                        BatchOpenCloseAppActivity.toActivity(getActivity(), bundle);
                        break;
                    }
                    case "批量关闭": {
                        Bundle bundle = new Bundle();
                        // Closing reuses the same batch page as opening, switched by the mode
                        // value.
                        bundle.putInt("type", ToolBoxCfg.ALL_CLOSE);
                        BatchOpenCloseAppActivity.toActivity(getActivity(), bundle);
                        break;
                    }
                    case "批量安装": {
                        // The install page takes no mode bundle.
                        BatchInstallApkActivity.toActivity(getActivity());
                        break;
                    }
                    case "批量重启": {
                        Bundle bundle = new Bundle();
                        // Restart, reset and the ALL_KEY_NEW mode all share AllRestartSetActivity,
                        // which is told apart only by "type".
                        bundle.putInt("type", ToolBoxCfg.ALL_RESTART);
                        AllRestartSetActivity.toActivity(getActivity(), bundle);
                        mPresenter.collectData("Box_restart");
                        break;
                    }
                    case "批量重置": {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", ToolBoxCfg.ALL_RESET);
                        AllRestartSetActivity.toActivity(getActivity(), bundle);
                        mPresenter.collectData("Box_reset");
                        break;
                    }
                    case "批量模拟": {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", ToolBoxCfg.ALL_KEY_NEW);
                        AllRestartSetActivity.toActivity(getActivity(), bundle);
                        break;
                    }
                    case "批量权限": {
                        Bundle bundle = new Bundle();
                        // The permission mode goes to the open/close batch page, not to the
                        // restart page.
                        bundle.putInt("type", ToolBoxCfg.ALL_Permission);
                        BatchOpenCloseAppActivity.toActivity(getActivity(), bundle);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // mContentView is the layout inflated from getLayoutId.
        recyclerView = mContentView.findViewById(R.id.rv_fragment_tools_box);
        adapter = new ToolsBoxFragmentRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void setData(List<ToolsBoxBean> toolList,boolean isFirst) {
        // The first load goes through setNewInstance, and later refreshes use setList.
        if (isFirst){
            adapter.setNewInstance(toolList);
        }else {
            adapter.setList(toolList);
        }
    }

    @Override
    public void setIsBuy(boolean isBuy) {

    }

    @Override
    public void showBuyDialog() {
        // A new dialog is made on each call, and its buttons reach the presenter through
        // dialogListener.
        OrderOrRenewDialog dialog = new OrderOrRenewDialog(getContext(),dialogListener);
        dialog.show();
    }

    @Override
    public void toBuyWeb(String webUrl) {
        // The URL arrives complete, with the user's parameters already appended by the presenter.
        WebViewActivity.toActivity(getContext(),webUrl);
    }

    @Override
    public ToolsBoxFragmentContract.Presenter getPresenter() {
        return new ToolsBoxFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools_box;
    }

    @Override
    public ToolsBoxFragmentContract.View getMvpView() {
        return this;
    }

    //弹窗提示框
    private void uploadFile(){
        // The hint dialog appears only while the stored flag is still false and PreManager's
        // isUploadFileHint is true.
        boolean isFirst = SharedPreUtil.getBoolean(getContext(),"sp_is_upload_hint",false);
        if (!isFirst && PreManager.getInstance().isUploadFileHint()) {
            CommonCboxDialog
                    .showDialog(getContext())
                    .binData(getContext().getString(R.string.upload_hint),
                            getContext().getString(R.string.upload_cancel),
                            getContext().getString(R.string.upload_sure), new CommonCboxDialog.HintCallBack() {
                        @Override
                        public void sure() {
                            // The flag is saved before the file dialog opens, so the hint does not
                            // show again once confirmed.
                            SharedPreUtil.put(getContext(),"sp_is_upload_hint",true);
                            showFileDialog();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
        }else {
            showFileDialog();
        }
    }

    //打开选择文件弹窗
    private void showFileDialog(){
        UpLoadFileDialog upLoadFileDialog = new UpLoadFileDialog(getContext(),0L,0L);
        // The cast requires the hosting context to be a FragmentActivity. The dialog is tagged
        // with its class name.
        upLoadFileDialog.show(((FragmentActivity) (getContext())).getSupportFragmentManager(), UpLoadFileDialog.class.getName());
        // The upload event is recorded every time the dialog opens, whichever path opened it.
        mPresenter.collectData("Box_upload");
    }
}
