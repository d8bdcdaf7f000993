/*
 * Shows a full-screen dialog that cannot be cancelled, listing permissions that still need
 * granting; either of its two buttons requests them through PermissionHelper. Each static show
 * method builds PermissionBean entries and ends in showWithCallback, which first dismisses
 * whatever sits in the static instance slot, so only one dialog is tracked at a time. Before
 * display, the list passes through PermissionUtils.filterPermissions, which drops granted entries
 * and merges grouped ones. A toast-only callback is used when the caller gives none. dismiss
 * clears the slot, so isCurrentShowing and dismissCurrent see only the live dialog.
 */
package c.s.a.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;
import c.s.a.bean.PermissionBean;
import c.s.a.util.PermissionUtils;
import com.evtedex.utils.ScreenUtil;

import com.evvario.permission.R;
import com.evvario.permission.adapter.RootPermissionAdapter;

import java.util.ArrayList;
import java.util.List;

public class RootPermissionDialog extends BaseDialog {
    private List<PermissionBean> permissionBeans;
    private RecyclerView recyclerView;
    private PermissionCallback callback;
    private Context context;
    private RootPermissionAdapter adapter;
    /**
     * The last dialog shown; set by showWithCallback and cleared by dismiss or dismissCurrent.
     */
    private static RootPermissionDialog instance;

    /**
     * Only the static show methods construct dialogs, and they set context, list and callback
     * before show, because setupWindow and initView read them during onCreate.
     */
    private RootPermissionDialog(Context context) {
        super(context, R.style.RootPermissionDialog);
    }

    public static void onRequestClick(RootPermissionDialog dialog) {
        dialog.requestPending();
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static boolean isCurrentShowing() {
        return instance != null && instance.isShowing();
    }

    /**
     * Collects the names of entries whose needRequest is true: beans {CAMERA true, RECORD_AUDIO
     * false} yield [CAMERA]. It then requests them with request code 101 and dismisses the dialog
     * right after the request starts.
     */
    private void requestPending() {
        List<String> names = new ArrayList<>();
        for (PermissionBean item : this.permissionBeans) {
            if (item.needRequest) {
                names.add(item.permissionName);
            }
        }
        String[] permissionArray = names.toArray(new String[names.size()]);
        // The context must be an Activity, or this cast throws ClassCastException.
        new PermissionHelper().requestWithCallback((Activity) this.context, 101,callback, permissionArray);
        RootPermissionDialog.dismissCurrent();
    }

    public static RootPermissionDialog showWithCallback(final Context context, PermissionCallback permissionCallback, List<PermissionBean> permissionBeanList) {
        // Closes any earlier dialog first, so the static slot never leaves an older one on screen.
        RootPermissionDialog.dismissCurrent();
        instance = new RootPermissionDialog(context);
        instance.context = context;
        // Granted permissions are dropped here, so the shown list may be empty.
        instance.permissionBeans =  PermissionUtils.filterPermissions(context, permissionBeanList);

        if (permissionCallback == null) {
            instance.callback = new PermissionCallback() {

                @Override
                public void onGranted() {
                    Toast.makeText(context, "申请权限成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDenied(@NonNull String[] permission) {
                    Toast.makeText(context, "申请权限失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNeverAskAgain(@NonNull String[] permission) {
                    // joinGroupNames turns the denied names into labels joined by commas and a
                    // final 和.
                    Toast.makeText(context, "您禁止了" + PermissionUtils.joinGroupNames(permission) + "，请到系统设置页面允许", Toast.LENGTH_LONG).show();
                }
            };
        } else {
            instance.callback = permissionCallback;
        }
        instance.show();
        return instance;
    }

    /**
     * Requested names come first, then the caller's beans, which keep their own needRequest flags.
     * noRequestlist must not be null, or addAll throws.
     */
    public static RootPermissionDialog showWithExclusions(Context context, PermissionCallback permissionCallback, List<PermissionBean> noRequestlist,String... permission) {
        List<PermissionBean> permissionBeans = new ArrayList();
        for (String permissionName : permission) {
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.permissionName = permissionName;
            permissionBean.needRequest = true;
            permissionBeans.add(permissionBean);
        }
        permissionBeans.addAll(noRequestlist);
        return RootPermissionDialog.showWithCallback(context, permissionCallback, permissionBeans);
    }

    /**
     * Wraps each name in a bean marked for request, in the order given.
     */
    public static RootPermissionDialog showForPermissions(Context context, PermissionCallback permissionCallback, String... permission) {
        List<PermissionBean> permissionBeans = new ArrayList<>();
        for (String permissionName : permission) {
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.permissionName = permissionName;
            permissionBean.needRequest = true;
            permissionBeans.add(permissionBean);
        }
        return RootPermissionDialog.showWithCallback(context, permissionCallback, permissionBeans);
    }

    public static RootPermissionDialog showForBeans(Context context, List<PermissionBean> permissionBeans) {
        return RootPermissionDialog.showWithCallback(context, null, permissionBeans);
    }

    /**
     * Passes a null callback, so the default toast callback is used.
     */
    public static RootPermissionDialog showPermissions(Context context, String... permission) {
        return RootPermissionDialog.showForPermissions(context, null, permission);
    }

    @Override
    public void setupWindow() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setGravity(Gravity.CENTER);
        // The window takes the full screen size with a 50% dim. Back press and outside touches are
        // disabled, so only the two buttons leave the dialog.
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = ScreenUtil.getScreenHeight(context);
        params.dimAmount = 0.5f;
        this.getWindow().setAttributes(params);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void bindListeners() {
        // Both the close and the confirm button start the request, so closing does not skip it.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RootPermissionDialog.onRequestClick(RootPermissionDialog.this);
            }
        });
        findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RootPermissionDialog.onRequestClick(RootPermissionDialog.this);
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the static slot on every dismissal, so isCurrentShowing stays accurate.
        instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        this.setContentView(R.layout.dialog_root_permission);
        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new RootPermissionAdapter(permissionBeans);
        recyclerView.setAdapter(adapter);
        // Casting to LinearLayout.LayoutParams requires the RecyclerView's parent in the layout to
        // be a LinearLayout.
        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        //索引 > 最大显示数量时，设置RecyclerView的高度为固定高度,以使得RecyclerView内可以滑动
        if (permissionBeans.size() > 4) {
            // With more than four rows the height is fixed at 4 × 70dp + 20dp = 300dp, and the
            // remaining rows scroll.
            marginParams.height = ScreenUtil.dip2px(context, 70f) * 4 + ScreenUtil.dip2px(context, 20f);
        } else {
            // Otherwise the height fits every row: 3 entries give 3 × 70dp + 10dp = 220dp, and an
            // empty list gives just 10dp.
            marginParams.height = ScreenUtil.dip2px(context, 70f)* permissionBeans.size() + ScreenUtil.dip2px(context, 10f);
        }
        recyclerView.setLayoutParams(marginParams);
    }
}
