package com.base.cmd.connect.client;

/**
 * Like CmdClinetSimpleCallBack, but each response also carries an index.
 */
public interface CmdClinetSimpleMoreCallBack {
    void success(String id);
    void response(String data, String id,int index);

    void error(String id, String data);

    void close(String id);
}
