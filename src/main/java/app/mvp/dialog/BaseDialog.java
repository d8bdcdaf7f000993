package app.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedex.utils.ScreenUtil;

/**
 * onCreate calls its steps in a fixed order: window setup, layout, the pre-init hook, then
 * initView, initData and initListener.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置窗口居中并铺满屏幕宽度
     */
    public void doSomethingBeforesetContentView(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // The width comes from the current screen width, so the dialog spans the screen
        // horizontally.
        lp.width = ScreenUtil.getCurrentScreenWidth(getContext());
        getWindow().setAttributes(lp);
    }

    /**
     * 获取.xml布局
     * @return 对应.xml布局的ID
     */
    public abstract int getLayoutId();

    /**
     * 在initView之前做点事情
     */
    public void doSomethingBeforeInitView(){}

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 做一些数据准备
     */
    public abstract void initData();

    /**
     * 做一些回调监听
     */
    public abstract void initListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window gravity and width are set before setContentView. doSomethingBeforeInitView runs
        // after the layout is inflated and before initView, so subclasses can use views there.
        doSomethingBeforesetContentView();
        setContentView(getLayoutId());
        doSomethingBeforeInitView();
        initView();
        initData();
        initListener();
    }

}
