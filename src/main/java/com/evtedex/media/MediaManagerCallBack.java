/*
 * Host-side events that MediaManager reports through a weak reference: connection, frame rate,
 * input activity, log text, touch channel state, disconnects and session end.
 */
package com.evtedex.media;

import com.base.cmd.data.req.CmdTochpointInfo;

import java.util.List;

public interface MediaManagerCallBack {

    void connectSuccess();// 连接成功
    void fps(int fps);// 帧率

    //触摸事件发送
    void touchOrKeyDownEvent();

    // 操作发送指令
    void touch(int action, int pointId, List<CmdTochpointInfo> pt);

    void log(String str);// 打log

    //    0 失败，1 成功
    void touchState(int state);

    void onKeyEvent(int keyCode);

    void outLine();// 断开连接

    void finsh(String msg);// 结束
}
