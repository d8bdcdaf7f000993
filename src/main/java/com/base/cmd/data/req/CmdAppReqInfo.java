package com.base.cmd.data.req;

/**
 * Body of command 100003: list the phone's apps, with or without their icons.
 */
public class CmdAppReqInfo {
    public boolean isNeedIcon;
    public int type;
}
