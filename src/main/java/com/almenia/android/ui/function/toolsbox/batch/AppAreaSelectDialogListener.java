/*
 * Callback the area dialog uses to report an area being chosen or dropped.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import com.almenia.data.bean.resp.AreaServerInfo;

public interface AppAreaSelectDialogListener {
    public void add(long areaId, AreaServerInfo serverInfo);
    public void remove(long areaId );
}
