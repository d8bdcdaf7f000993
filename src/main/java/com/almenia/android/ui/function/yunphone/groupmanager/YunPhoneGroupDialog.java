/*
 * A full-screen dialog with no dimming lets the user pick a device group, show all devices, or
 * open group management. initView finds the views and attaches the group adapter. initData asks
 * the presenter for groups, places the card and labels the all-devices entry. initListener wires
 * the taps. initData and initListener use the views and adapter that initView assigns, so initView
 * must run first. Group lists reach the adapter through showDeviceGroup or toBindData. A tap
 * reports through YunPhoneGroupDialogListener, calls closeDilaog and dismisses the dialog.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.mvp.dialog.MvpDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.ScreenUtil;
import com.lib.base.widget.MaxHeightRecyclerView;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.YunPhoneGroupFragmentRvAdapter;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneGroupDialogListener;
import com.almenia.data.bean.resp.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class YunPhoneGroupDialog extends MvpDialog<YunPhoneGroupDialogContract.Presenter, YunPhoneGroupDialogContract.View> implements View.OnClickListener, YunPhoneGroupDialogContract.View {

    private FrameLayout flRoot;
    private RelativeLayout flMain;
    private TextView tvAllGroup, tvGroupManager;
    private CardView cardView;
    private MaxHeightRecyclerView recyclerView;

    /**
     * Shared by showDeviceGroup, toBindData and the item click handler, which reads the tapped
     * GroupInfo back from its data.
     */
    private YunPhoneGroupFragmentRvAdapter adapter;
    private Context context;

    private YunPhoneGroupDialogListener listener;

    /**
     * Total device count, shown in the all-devices label and given to the synthetic entry that
     * toBindData adds.
     */
    private  int DataCount =0;

    /**
     * The currently selected group; null means all devices are selected.
     */
    private GroupInfo groupInfo;

    @Override
    public int getLayoutId() {
        return R.layout.dlg_yun_phone_group;
    }

    @Override
    public YunPhoneGroupDialogContract.View getMvpView() {
        return this;
    }

    public YunPhoneGroupDialog(@NonNull Context context, int deviceCount,@Nullable GroupInfo groupInfo, YunPhoneGroupDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.context = context;
        this.listener = listener;
        this.DataCount = deviceCount;
        this.groupInfo =groupInfo;
    }

    /**
     * 获取状态栏的高度
     *
     * @param activity 上下文
     * @return 返回状态栏高度，取不到时为0
     */
    private int getStatusBarHeight(Context activity) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so result stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();

        // Clearing the decor padding and sizing the window to MATCH_PARENT makes the dialog cover
        // the whole screen, so the root view can take taps around the card. A dimAmount of 0
        // leaves what is behind the dialog undimmed.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Plain assignment replaces every flag the window already had instead of adding to them.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);

        // Back and outside taps can't close the dialog, so it closes only through the handlers,
        // which also notify the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        mPresenter.getGroupList();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        // Only API 30 and later move the card. The top margin is 93dp, less the status bar height
        // when the maximum window height exceeds the screen height by at least that much. For
        // example, with a 72px status bar, a 2400px maximum and a 2328px screen height, the gap is
        // 72, so at density 3 the margin is 279 - 72 = 207px. Older versions keep the layout's
        // margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            layoutParams.setMargins(ScreenUtil.dip2px(getContext(), 16),
                    ScreenUtil.dip2px(getContext(), 100 - 7) - (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds().height() - ScreenUtil.getScreenHeight(context) >= getStatusBarHeight(context) ? getStatusBarHeight(context) : 0),
                    0,
                    0);
        }
        cardView.setLayoutParams(layoutParams);
        // With DataCount 5, the label reads the all_device string followed by "(5)" in ASCII
        // parentheses.
        tvAllGroup.setText(getContext().getResources().getString(R.string.all_device)+"("+DataCount+")");
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        flMain.setOnClickListener(this);
        tvAllGroup.setOnClickListener(this);
        tvGroupManager.setOnClickListener(this);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only position 1 records the "Phone_all_default" statistic; a tap at any other
                // position records nothing.
                if(position == 1){
                    mPresenter.collectData("Phone_all_default");
                }
                if (listener != null){
                    // With no listener set, a tap does nothing and the dialog stays open.
                    listener.itemClick(YunPhoneGroupDialog.this.adapter.getData().get(position));
                    listener.closeDilaog();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_yun_phone_group_root);
        cardView = findViewById(R.id.cv_dlg_yun_phone_group);

        flMain = findViewById(R.id.rl_dlg_yun_phone_group_main);
        tvAllGroup = findViewById(R.id.tv_dlg_yun_phone_group_all);
        recyclerView = findViewById(R.id.rv_dlg_yun_phone_group_list);

        tvGroupManager = findViewById(R.id.tv_dlg_yun_phone_group_manger);
        adapter = new YunPhoneGroupFragmentRvAdapter();
        recyclerView.setAdapter(adapter);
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
        // flMain is registered but matches no branch, so a tap on it does nothing; because it is
        // clickable, that tap never reaches the root's close handler.
        int id = v.getId();
        if (id == R.id.fl_dlg_yun_phone_group_root) {
            //点击周围关闭
            listener.closeDilaog();
            dismiss();
        } else if (id == R.id.tv_dlg_yun_phone_group_manger) {
            //分组管理
            try{
                // A failure in statistics collection is caught so it can't stop the listener calls
                // and the dismiss that follow.
                mPresenter.collectData("Phone_all_set");
            }catch (Exception e){
                e.printStackTrace();
            }

            // Without a listener, this tap only records the statistic and the dialog stays open.
            if (listener!=null)
            {
                listener.groupManagerClick();
                listener.closeDilaog();
                dismiss();
            }
        } else if (id == R.id.tv_dlg_yun_phone_group_all) {
            //所有设备
            listener.showAllDevice();
            listener.closeDilaog();
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void showDeviceGroup(List<GroupInfo> groupInfos) {
        // The check allows a call before initView has created the adapter; setNewInstance replaces
        // the adapter's data with the given list.
        if(adapter != null)
            adapter.setNewInstance(groupInfos);
    }

    /**
     * Puts a synthetic all-devices entry first, with ID -1000 and count DataCount, then the given
     * groups. If no group is selected, the synthetic entry is marked selected. Otherwise the first
     * group whose ID matches gets isSelect set on the passed-in object itself. For example, with a
     * selected group ID of 7 and groups [3, 7, 9], the result is [all, 3, 7 (selected), 9]. If no
     * ID matches, nothing is marked.
     */
    public void toBindData(List<GroupInfo> groupInfos) {

        List<GroupInfo>  list =new ArrayList<>();
        GroupInfo groupInfo =new GroupInfo();
        groupInfo.ID = -1000;
        groupInfo.DeviceCount = DataCount;
        groupInfo.Name =getContext().getResources().getString(R.string.all_device);

        if(this.groupInfo==null ){
           groupInfo.isSelect =true;
        }

        list.add(0,groupInfo);

        if(this.groupInfo !=null){
            for (GroupInfo info : groupInfos) {
                if(info.ID == this.groupInfo.ID){
                    info.isSelect = true;
                    break;
                }
            }

            list.addAll(groupInfos);
            this.adapter.setNewInstance(list);

            return;
        }


        list.addAll(groupInfos);
        this.adapter.setNewInstance(list);
    }

    @Override
    public YunPhoneGroupDialogContract.Presenter getPresenter() {
        // Returns a new presenter on each call.
        return new YunPhoneGroupDialogPresenter();
    }
}
