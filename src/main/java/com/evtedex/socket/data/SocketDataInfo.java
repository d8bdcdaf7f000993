/*
 * Frames a string for the socket library as a 4-byte big-endian byte count followed by the
 * string's bytes in the platform default charset.
 */
package com.evtedex.socket.data;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 发送的数据包: 4字节大端长度头 + 内容字节
 */
public class SocketDataInfo implements ISendable {
    private String content = "";

    public SocketDataInfo(String str) {
        content = str;
    }

    /**
     * 打包为字节流: 先写内容长度, 再写内容
     */
    @Override
    public byte[] parse() {
        byte[] body = content.getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        // The header counts bytes, not characters: "abc" in a one-byte charset gives 7 bytes, 00
        // 00 00 03 and then the three content bytes.
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
