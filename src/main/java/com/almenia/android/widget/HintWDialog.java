/*
 * A confirmation dialog with a title, a message and cancel and submit buttons, laid out from
 * dlg_hint_w in a full-screen, undimmed window that cannot be cancelled. The lifecycle hooks set
 * the window and AutoSize design size, bind the views and attach onClick to both buttons. Submit
 * invokes the callback and then dismisses; cancel simply dismisses.
 */
package com.almenia.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtedex.commcon.widget.base.LocalDialog;
import com.almenia.android.R;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.AutoSizeConfig;

public class HintWDialog extends LocalDialog implements View.OnClickListener{

    private Context mContext;
    /**
     * A weak reference, so a caller that is no longer referenced elsewhere is not kept alive and
     * submit then only dismisses.
     */
    private  WeakReference<CallBack> mCallBack;
    private String mTitle;
    private String mContent;

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mBtnSubmit;
    private TextView mBtnCancel;

    public HintWDialog(@NonNull Context context, String title,String content, CallBack callBack) {
        super(context, R.style.dialog_style1);
        mCallBack=new WeakReference<>(callBack);
        mContent = content;
        mTitle = title;
        mContext = context;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // The AutoSize design size follows the device orientation, 812x375 dp in landscape and
        // 375x812 dp otherwise; the change is global and outlives the dialog.
        if(mContext.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            AutoSizeConfig.getInstance().setDesignWidthInDp(812).setDesignHeightInDp(375);
        }else{
            AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(812);
        }

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The background is left undimmed while the window spans the whole screen in both
        // directions.
        layoutParams.dimAmount = 0f;
        layoutParams.width =ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Replaces the window's flags with this single flag.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(layoutParams);
        // Back and outside taps are disabled, leaving the two buttons as the only exits.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_hint_w;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnCancel = findViewById(R.id.btn_cancel);

        // Title and message come straight from the constructor; null values show as empty text.
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // The callback runs first and the dialog closes afterwards, even when the callback
                // is gone.
                if(mCallBack!=null&&mCallBack.get()!=null){
                    mCallBack.get().submit();
                }
                dismiss();
                break;
        }
    }

    public interface CallBack{
        void submit();
    }
}
