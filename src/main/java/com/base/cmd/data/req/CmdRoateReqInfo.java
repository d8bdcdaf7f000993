package com.base.cmd.data.req;

/**
 * Body of command 100009: the orientation this device wants the phone in.
 */
public class CmdRoateReqInfo {
    public boolean isLandscape;
}
