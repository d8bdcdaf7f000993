package com.base.cmd.data.req;

/**
 * Body of command 100016: the size and quality of the screenshot the phone returns.
 */
public class CmdScreenCapInfo {
    public int width;
    public int height;
    public boolean isZip;
    public float Definition;
    public float Resolution;
}
