/*
 * Receives each successful batch result by request id, then comple once no request is pending.
 */
package com.base.cmd.connect.client;

public interface CmdClinetBatchSimpleCallBack {
    void response(String id, String result);

    void comple();
}
