/*
 * Keeps one CmdClientModel per "host:port" url in a lazily created, process-wide singleton.
 * createCmdClientModel builds, connects and stores a model under its url. send and
 * getCmdClientModel look that model up, and onDestoryCmdClientModel removes it and tears it down.
 * For an unknown url, send does nothing and the getter returns null.
 */
package com.base.cmd.connect.client;

import java.util.HashMap;
import java.util.Map;

public class CmdClient1Manager {
    private static volatile CmdClient1Manager manager;

    private CmdClient1Manager() {

        mCmdClientModels = new HashMap<>();
    }

    private Map<String, CmdClientModel> mCmdClientModels;

    /**
     * Double-checked locking: the volatile field publishes the fully built instance, and the
     * second read inside the lock stops two threads from each creating one.
     */
    public static CmdClient1Manager getInstance() {
        CmdClient1Manager instance = manager;
        if (instance == null) {
            synchronized (CmdClient1Manager.class) {
                instance = manager;
                if (instance == null) {
                    instance = new CmdClient1Manager();
                    manager = instance;
                }
            }
        }
        return instance;
    }

    private String ip(String srcUrl) {
        String[] strArray = srcUrl.split(":");
        if (strArray.length == 2) {
            return strArray[0];
        } else {
            return "";
        }

    }

    /**
     * Uses the same split as ip; for "host:abc" the NumberFormatException is caught, so the result
     * is 0.
     */
    private int port(String srcUrl) {
        try {
            String[] strArray = srcUrl.split(":");
            if (strArray.length == 2) {
                return Integer.valueOf(strArray[1]);
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void createCmdClientModel(String url, Object callBack) {
        if (mCmdClientModels == null) {
            return;
        }
        // A model already stored for the same url is destroyed before the new one connects, as
        // both share the one connection that OkSocket keeps for an address.
        onDestoryCmdClientModel(url);
        CmdClientModel cmdClientModel = new CmdClientModel();
        // init must run first, because registerCallBack only stores the callback once init has
        // created the map; registering before connect lets the callback see the first connection
        // event.
        cmdClientModel.init();
        cmdClientModel.registerCallBack(callBack);
        cmdClientModel.connect(ip(url), port(url));
        mCmdClientModels.put(url, cmdClientModel);
    }

    public CmdClientModel getCmdClientModel(String url) {
        if (mCmdClientModels == null) {
            return null;
        }
        return mCmdClientModels.get(url);
    }

    public void onDestoryCmdClientModel(String url) {
        if (mCmdClientModels == null) {
            return;
        }
        CmdClientModel cmdClientModel = mCmdClientModels.remove(url);
        if (cmdClientModel != null) {
            cmdClientModel.onDestroy();
        }
    }


    public void send(String url, String data) {
        CmdClientModel cmdClientModel= getCmdClientModel(url);
        if (cmdClientModel != null) {
            cmdClientModel.send(data);
        }
    }
}
