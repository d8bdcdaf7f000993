package com.base.cmd.data.req;

/**
 * One request of a batch: the id it is reported under, the phone's command address and the frame.
 */
public class CmdClinetSimpleInfo {
    public String id;
    public String ip;
    public int port;
    public String data;

    public CmdClinetSimpleInfo(String id, String ip, int port, String data) {
        this.id = id;
        this.ip = ip;
        this.port = port;
        this.data = data;
    }
}
