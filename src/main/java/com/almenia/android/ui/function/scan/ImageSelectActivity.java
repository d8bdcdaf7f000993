/*
 * Lists the device's local photos and lets the user tap one to decode it as a QR code. initData
 * reads all local photos through CameraUtil and hands them to the presenter, which returns them
 * through setImageList. A tapped item goes to decodeFile, and the presenter answers with
 * qrCodeScanSuccess, which shows the text and closes the screen, or qeCodeScanError, which only
 * shows a toast.
 */
package com.almenia.android.ui.function.scan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.camera.scan.bean.CameraImageBean;
import com.evtedex.camera.scan.util.CameraUtil;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;

import java.util.List;

public class ImageSelectActivity extends LocalMVPActivity<ImageSelectActivityContract.Presenter,
        ImageSelectActivityContract.View>
        implements ImageSelectActivityContract.View, View.OnClickListener {


    private ImageSelectRvAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ImageView ivBack;

    /**
     * Starts the screen with no extras, since it needs nothing beyond the context.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter.toGetImageList(true, CameraUtil.getAllLocalPhotos(this));
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A position outside the adapter's data, or a failure inside decodeFile, is caught
                // and only printed, so a bad tap has no visible effect.
                try {
                    mPresenter.decodeFile(mAdapter.getData().get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_image_select_back);
        mRecyclerView = findViewById(R.id.rv_image_select);
        mAdapter = new ImageSelectRvAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public ImageSelectActivityContract.Presenter getPresenter() {
        return new ImageSelectActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    public ImageSelectActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void qrCodeScanSuccess(String data) {
        showToast(data);
        // The close goes through runOnUiThread so that it runs on the UI thread whichever thread
        // calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageSelectActivity.this.finish();
            }
        });
    }

    @Override
    public void qeCodeScanError() {
        showToast(getString(R.string.qrcode_scan_error));
    }

    @Override
    public void setImageList(List<CameraImageBean> list) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(list);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_image_select_back) {
            finish();
        }
    }
}
