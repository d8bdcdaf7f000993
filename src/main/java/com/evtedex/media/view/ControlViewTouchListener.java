/*
 * Callback that receives each forwarded touch as a masked action, an action pointer index, and
 * normalized, rotation-adjusted points.
 */
package com.evtedex.media.view;

import com.base.cmd.data.req.CmdTochpointInfo;

import java.util.List;

public interface ControlViewTouchListener {

    /**
     * 触摸事件回调
     * @param list
     */
    void onTouchEvent(int action, int currentPointerIndex, List<CmdTochpointInfo> list);
}
