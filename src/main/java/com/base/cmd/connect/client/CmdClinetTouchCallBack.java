package com.base.cmd.connect.client;

/**
 * State of the touch channel of CmdClinetTouchModel.
 */
public interface CmdClinetTouchCallBack {
    void connectSuccess();

    void connectError(String errorInfo);

    void connectClose();
}
