package com.base.cmd.data.req;

/**
 * One pointer of a touch event: its pointer id and its position as a fraction of the view size.
 */
public class CmdTochpointInfo {
    public int id;
    public float x;
    public float y;

    public CmdTochpointInfo(int id, float x, float y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
