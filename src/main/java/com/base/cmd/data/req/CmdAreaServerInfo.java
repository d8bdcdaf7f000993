package com.base.cmd.data.req;

/**
 * One app of command 100011: the phone downloads it from AppDownUrl and installs it.
 */
public class CmdAreaServerInfo {
    public String AppDownUrl;
    public String FileMd5;
    public long InnerVersion;
    public String PackageName;
}
