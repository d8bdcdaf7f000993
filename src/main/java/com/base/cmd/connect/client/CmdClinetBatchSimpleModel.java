/*
 * Sends a list of one-shot requests in parallel, one CmdClinetSimpleModel per id. The batch
 * listens to every single request through one shared inner callback. It forwards successes to the
 * caller and counts a request as finished on success or error. When the map of pending models
 * empties, comple is reported to the caller.
 */
package com.base.cmd.connect.client;

import com.base.cmd.data.req.CmdClinetSimpleInfo;
import com.evtedex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmdClinetBatchSimpleModel {

    private Map<String, CmdClinetSimpleModel> mCmdClinetSimpleModels = new HashMap<>();
    /**
     * A close alone does not remove the id, so a request that closes without a response or error
     * keeps comple from firing.
     */
    private CmdClinetSimpleCallBack mCmdClinetSimpleCallBack = new CmdClinetSimpleCallBack() {
        @Override
        public void success(String id, String data) {

            if (mCmdClinetBatchSimpleCallBack != null && mCmdClinetBatchSimpleCallBack.get() != null) {
                mCmdClinetBatchSimpleCallBack.get().response(id, data);
            }
            comple(id);
        }

        @Override
        public void error(String id, String data) {
            comple(id);
        }

        @Override
        public void close(String id) {

        }
    };

    /**
     * Example: for ids a, b and c, comple fires on the third success or error, once the map is
     * empty.
     */
    private void comple(String id) {
        mCmdClinetSimpleModels.remove(id);
        if (mCmdClinetSimpleModels == null || mCmdClinetSimpleModels.isEmpty()) {
            if (mCmdClinetBatchSimpleCallBack != null && mCmdClinetBatchSimpleCallBack.get() != null) {
                mCmdClinetBatchSimpleCallBack.get().comple();
            }
        }
    }

    /**
     * Held weakly, so the caller must keep its own reference; otherwise results and comple are
     * dropped without notice.
     */
    private WeakReference<CmdClinetBatchSimpleCallBack> mCmdClinetBatchSimpleCallBack;

    public void onDestory() {
        try {
            if (mCmdClinetSimpleModels == null || mCmdClinetSimpleModels.isEmpty()) {
                return;
            }
            for (Map.Entry<String, CmdClinetSimpleModel> stringCmdClinetSimpleModelEntry : mCmdClinetSimpleModels.entrySet()) {
                CmdClinetSimpleModel v = stringCmdClinetSimpleModelEntry.getValue();
                if (v != null) {
                    v.onDestory();
                }
                // Values are set to null rather than removed, which keeps the key set intact
                // during the iteration.
                mCmdClinetSimpleModels.put(stringCmdClinetSimpleModelEntry.getKey(),null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void req(List<CmdClinetSimpleInfo> all, CmdClinetBatchSimpleCallBack callBack) {
        mCmdClinetBatchSimpleCallBack = new WeakReference<>(callBack);
        // For a list Util.isCollectionEmpty treats as empty, nothing is sent and comple is never
        // called.
        if (Util.isCollectionEmpty(all)) {
            return;
        }
        // Every model is put in the map before any request starts, so an early reply cannot empty
        // the map and fire comple while later ids are not yet added; duplicate ids share one
        // entry.
        for (CmdClinetSimpleInfo info : all) {
            mCmdClinetSimpleModels.put(info.id, new CmdClinetSimpleModel());
        }
        for (CmdClinetSimpleInfo info : all) {
            CmdClinetSimpleModel model = mCmdClinetSimpleModels.get(info.id);
            if (model != null) {
                model.req(info.id, info.ip, info.port, info.data, mCmdClinetSimpleCallBack);
            }

        }

    }
}
