/** Stand-in for OkSocket's IPulseSendable (not served here): a heartbeat packet. */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
