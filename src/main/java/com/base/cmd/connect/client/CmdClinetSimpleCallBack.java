/*
 * Receives the outcome of one single-shot request, each call tagged with its request id.
 */
package com.base.cmd.connect.client;

public interface CmdClinetSimpleCallBack {
    void success(String id, String data);
    void error(String id, String data);
    void close(String id);
}
