package com.base.cmd.data.req;

import java.util.List;

/**
 * Body of command 100004: the packages that get root and the packages whose state changes.
 */
public class CmdRooAppReqInfo {
    public List<String> rootApps;
    public List<String> changeApps;
}
