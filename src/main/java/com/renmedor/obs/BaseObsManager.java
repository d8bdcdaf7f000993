/*
 * Abstract contract that ObsManager fills in: a manager is set up with an upload host, uploads and
 * cancels files by key, and keeps listeners per key, where removing an upload listener also needs
 * the hash it was registered with.
 */
package com.renmedor.obs;

import android.content.Context;

import com.renmedor.obs.task.callback.ObsCallBack;

import java.io.File;

public abstract class BaseObsManager {

    public abstract void cancelUpload(String key);

    public abstract void removeDownMapListener(String key);

    public abstract void removeUpMapListener(String key, int hashCode);

    public abstract void setDownMapListener(String key, ObsCallBack listener);

    public abstract void setUpMapListener(String key, int hashCode, ObsCallBack listener);

    public abstract void upload(File file, String key, String token);

    public abstract void init(Context mContext, String srcUpHosts);

}
