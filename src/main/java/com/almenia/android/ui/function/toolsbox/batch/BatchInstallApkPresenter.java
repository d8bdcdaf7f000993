/*
 * Keeps the batch-install selection in two maps, each replaced whole by a BatchInstallChangeEvent
 * for its tab position. Every event reports the combined size of both maps to the view. On
 * toSelectDevice, entries from both maps are turned into BatchInstallBean items and handed to the
 * view. A FinishSelectDevices event closes the screen. Handlers are registered in subscribe and
 * unregistered in unsubscribe, and greenrobot EventBus's MAIN mode runs them on the main thread.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.BatchInstallBean;
import com.almenia.data.bean.resp.AreaServerInfo;
import com.almenia.data.bean.resp.FileInfoResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *<pre>
 *      desc   : 批量安装详情
 *</pre>
 */
public class BatchInstallApkPresenter extends BatchInstallApkContract.Presenter{
    /**
     * Entries from event position 0. Items built from these carry a file path and an empty
     * download URL.
     */
    private HashMap<Long, FileInfoResp> map0 = new HashMap<>();
    /**
     * Entries from event position 1. Items built from these carry a download URL and an empty file
     * path.
     */
    private HashMap<Long, AreaServerInfo> map1 = new HashMap<>();

    @Override
    public void init() {
    }

    @Override
    public void toSelectDevice() {
        List<BatchInstallBean> list = new ArrayList<>();
        if (map0.size() > 0) {
            for (FileInfoResp appInfo : map0.values()) {
                BatchInstallBean listItem = new BatchInstallBean();
                listItem.AppDownUrl = "";
                listItem.FileMd5 = appInfo.FileMd5;
                listItem.filePath = appInfo.FilePth;
                // FileDesc is split on commas: field 0 becomes the package name and field 1 the
                // inner version. For example, "com.a.b,42" gives packageName "com.a.b" and
                // InnerVersion 42. Field 1 must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                String[] appName = appInfo.FileDesc.split("[,]");
                if (appName.length > 0) {
                    listItem.packageName = appName[0];
                }
                if (appName.length > 1) {
                    listItem.InnerVersion = Long.parseLong(appName[1]);
                }
                list.add(listItem);
            }
        }
        if (map1.size() > 0) {
            for (AreaServerInfo appInfo : map1.values()) {
                BatchInstallBean listItem = new BatchInstallBean();
                listItem.AppDownUrl = appInfo.AppDownUrl;
                listItem.FileMd5 = appInfo.FileMd5;
                listItem.filePath = "";
                listItem.InnerVersion = appInfo.InnerVersion;
                listItem.packageName = appInfo.PackageName;
                list.add(listItem);
            }
        }

        // A new list on every call, possibly empty, which the view rejects with a toast. Map-0
        // items come first; order within each group follows HashMap iteration.
        mView.toSelectDevice(list);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @Override
    public void unsubscribe() {
        Event.unregister(this);
        super.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BatchInstallChangeEvent(Event.BatchInstallChangeEvent event) {
        if (event != null) {
            // Position 0 or 1 replaces the matching map with the event's map. Any other position
            // changes nothing but still refreshes the count.
            switch (event.pos) {
                case 0:
                    map0.clear();
                    map0.putAll(event.map0);
                    break;
                case 1:
                    map1.clear();
                    map1.putAll(event.map1);
                    break;
            }
        }
        // The count is the sum of both maps, for example 2 uploaded entries plus 3 listed apps
        // shows 5.
        mView.setSelectCount(map0.size()+map1.size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFinish(Event.FinishSelectDevices event) {
        if (mView != null) {
            mView.toFinish();
        }
    }
}
