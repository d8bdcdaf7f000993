/*
 * Gathers this phone's build and display details into one CollectDataReqInfo and posts it through
 * HttpManager's collectData call on an io thread. The singleton keeps no state of its own. Each
 * upload builds a fresh HttpTask, and whichever callback fires, success or error, disposes its
 * subscription.
 */
package com.evtedex.commcon.manager;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.almenia.data.bean.req.CollectDataReqInfo;
import com.evtedex.api.api.HttpManager;
import com.evtedex.net.http.HttpTask;

import io.reactivex.functions.Consumer;

/** Reports this phone's hardware and system details once (device/CollectData). */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** Sends model, vendor, board, ROM, system version, ABI and screen size; the reply is not used. */
    public void upload(Context context) {
        CollectDataReqInfo info = new CollectDataReqInfo();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.PhoneModel = Build.MODEL;
        info.Vendor = Build.MANUFACTURER;
        info.Motherboard = Build.BOARD;
        // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary one, e.g.
        // the hardware name followed by " arm64-v8a".
        info.CPUModel = Build.HARDWARE + " " + Build.SUPPORTED_ABIS[0];
        info.RomName = Build.DISPLAY;
        info.RomVersion = Build.VERSION.INCREMENTAL;
        info.SystemVersion = Build.VERSION.RELEASE;
        // Pixels in the current orientation, e.g. "1080x2340".
        info.Resolution = dm.widthPixels + "x" + dm.heightPixels;
        final HttpTask task = new HttpTask();
        // Replaces the task's container only if it is disposed; a new HttpTask's container is not,
        // so here this changes nothing.
        task.subscribe();
        task.startTaskThred(HttpManager.getInstance().collectData(info), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Disposes the task once the reply arrives; the reply text is dropped.
                task.unsubscribe();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                task.unsubscribe();
            }
        });
    }
}
