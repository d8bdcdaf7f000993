/** Stand-in for OkSocket's ISendable (not served here): a packet that turns itself into the bytes to write. */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
