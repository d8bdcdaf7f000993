/** Stand-in for OkSocket's IRegister (not served here): adds and removes event listeners. */
package com.xuhao.didi.socket.common.interfaces.common_interfacies.dispatcher;

public interface IRegister<T, E> {
    E registerReceiver(T socketActionListener);

    E unRegisterReceiver(T socketActionListener);
}
