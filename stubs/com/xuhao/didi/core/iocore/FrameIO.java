/** Stand-in helper for OkSocket's default framing (not served here): a 4-byte big-endian body length header, then the body. */
package com.xuhao.didi.core.iocore;

import com.xuhao.didi.core.pojo.OriginalData;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FrameIO {
    public static final int HEADER_LENGTH = 4;

    private FrameIO() {
    }

    public static OriginalData read(InputStream in, int readPackageBytes, int maxReadDataMB) throws IOException {
        byte[] head = new byte[HEADER_LENGTH];
        readFully(in, head, readPackageBytes);
        // Always reads the length big-endian, whereas OkSocket's reader takes the byte order from
        // its socket options.
        int length = ByteBuffer.wrap(head).order(ByteOrder.BIG_ENDIAN).getInt();
        if (length < 0 || length > maxReadDataMB * 1024L * 1024L) {
            throw new IOException("body length " + length + " is out of range (max " + maxReadDataMB + " MB)");
        }
        byte[] body = new byte[length];
        readFully(in, body, readPackageBytes);
        OriginalData data = new OriginalData();
        data.setHeadBytes(head);
        data.setBodyBytes(body);
        return data;
    }

    public static void write(OutputStream out, byte[] bytes, int writePackageBytes) throws IOException {
        for (int off = 0; off < bytes.length; off += writePackageBytes) {
            out.write(bytes, off, Math.min(writePackageBytes, bytes.length - off));
        }
        out.flush();
    }

    private static void readFully(InputStream in, byte[] buf, int chunk) throws IOException {
        for (int off = 0; off < buf.length; ) {
            int n = in.read(buf, off, Math.min(chunk, buf.length - off));
            if (n < 0) throw new EOFException("the other side closed the stream");
            off += n;
        }
    }
}
