package com.base.cmd.data.req;

import java.util.List;

/**
 * Body of command 100037: switch the permissions of the named apps (or of all apps) on or off.
 */
public class CmdAppPermissionReqInfo {
    public boolean open;
    public boolean isAll;
    public List<String> packageNames;
}
