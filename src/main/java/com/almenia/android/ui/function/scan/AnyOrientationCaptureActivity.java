/*
 * Hosts a barcode scanning screen with its own layout and a back button that closes it. A
 * CaptureManager bound to the layout's DecoratedBarcodeView does the scanning, and each lifecycle
 * and permission callback is forwarded to it. The activity is added to ActivityStack on create and
 * removed on destroy.
 */
package com.almenia.android.ui.function.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.activity.ActivityStack;

import com.journeyapps.barcodescanner.CaptureManager;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.almenia.android.R;

public class AnyOrientationCaptureActivity extends CaptureActivity {
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    private ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.dbv_my_scan);
        ivBack = findViewById(R.id.iv_my_scan_back);
        // The manager is created only after setContentView and findViewById, because it needs the
        // barcode view from this layout.
        captureManager = new CaptureManager(this, barcodeView);
        // The intent and any saved state are given to the manager before decode() is called.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        // Removal is wrapped so that an exception from ActivityStack cannot escape onDestroy after
        // the manager has already been released.
        try {
            ActivityStack.getInstance().removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes straight to the manager, without calling super.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
