package com.base.cmd.data.req;

/**
 * Body of command 100008, sent when the command channel connects: this device's screen and the
 * session token.
 */
public class CmdPrepareConnectReqInfo {
    public int deviceType;
    public int width;
    public int height;
    public String cilpContent;
    public String channel;
    public String hidePackageNames;
    public int deviceLevel;
    public int inWidth;
    public int inHeight;
    public int inDensity;
    public String tk;
}
