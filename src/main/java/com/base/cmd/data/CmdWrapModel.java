/*
 * Static helpers that build each outgoing frame as a three-key map turned into JSON. Unless the
 * caller passes a reqid, each frame takes the next value of one process-wide counter. Touch and
 * key code bodies are first turned into a string and then placed in the data field, so the phone
 * gets JSON text or a decimal number inside a string. For example,
 * createCmdWrapReqInfoForKeyCode(4) gives cmdType 100002, data "4" and the next reqid.
 */
package com.base.cmd.data;

import com.base.cmd.data.req.CmdTochpointInfo;
import com.base.cmd.data.resp.CmdWrapRespInfo;
import com.evtedex.utils.JsonUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the JSON body of every frame sent to a cloud phone: {cmdType, data (a string), reqid}.
 * Replies come back in the shape of CmdWrapRespInfo, echoing cmdType and reqid.
 */
public class CmdWrapModel {
    private static final int CMD_TOUCH = 100001;
    private static final int CMD_KEY_CODE = 100002;
    /**
     * Starts at 0, so the first frame gets reqid 1; incrementAndGet is atomic across threads and
     * wraps to negative values after Integer.MAX_VALUE.
     */
    private static final AtomicInteger sReqId = new AtomicInteger();

    public static String createCmdWrapReqInfoForStr(int cmdType) {
        return createCmdWrapReqInfoForStr(cmdType, "");
    }

    public static String createCmdWrapReqInfoForStr(int cmdType, String data) {
        return createCmdWrapReqInfoForStr(cmdType, data, sReqId.incrementAndGet());
    }

    public static String createCmdWrapReqInfoForStr(int cmdType, String data, int reqid) {
        // Insertion order keeps cmdType, data, reqid in that order for the serializer.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cmdType", cmdType);
        // A null body is sent as an empty string, so the data key is always present.
        info.put("data", data == null ? "" : data);
        info.put("reqid", reqid);
        return JsonUtil.toJson(info);
    }

    public static String createCmdWrapReqInfoForTouch(int type, int index, List<CmdTochpointInfo> points) {
        Map<String, Object> touch = new LinkedHashMap<>();
        touch.put("type", type);
        touch.put("index", index);
        touch.put("points", points);
        // The touch map is serialized first, so the outer JSON carries it as an escaped string and
        // not as a nested object.
        return createCmdWrapReqInfoForStr(CMD_TOUCH, JsonUtil.toJson(touch));
    }

    public static String createCmdWrapReqInfoForKeyCode(int keyCode) {
        return createCmdWrapReqInfoForStr(CMD_KEY_CODE, String.valueOf(keyCode));
    }

    public static String createCmdWrapRespInfo(int cmdType, String data, boolean isSuccess, int reqid) {
        // Passes data, cmdType, isSuccess, an empty string and reqid to CmdWrapRespInfo's
        // constructor, in that order.
        return JsonUtil.toJson(new CmdWrapRespInfo(data, cmdType, isSuccess, "", reqid));
    }
}
