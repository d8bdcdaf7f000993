/*
 * Builds heartbeat packets framed exactly like ordinary data packets: a 4-byte big-endian byte
 * length, then the content bytes.
 */
package com.evtedex.socket.data;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 心跳数据包: 4字节大端长度头 + 内容字节
 */
public class SocketHeartDataInfo implements IPulseSendable {
    /** 数据内容 */
    public String content = "";

    public SocketHeartDataInfo(String str) {
        content = str;
    }

    @Override
    public byte[] parse() {
        byte[] body = content.getBytes(Charset.defaultCharset());
        // The buffer is sized to header plus body, so array() returns the whole packet with no
        // spare bytes; the public content is read at parse time.
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
