package com.base.cmd.connect.client;

/**
 * Like CmdClinetSimpleCallBack, but each response also carries the command type it answers.
 */
public interface CmdClinetSimpleMoreCallBack {
    void success(String id);
    void response(String id, String data, int cmdType);

    void error(String id, String data);

    void close(String id);
}
