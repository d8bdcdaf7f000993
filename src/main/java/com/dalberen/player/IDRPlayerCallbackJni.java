/*
 * Receives player lifecycle, first-frame and message events as plain arguments, with no player
 * object passed in.
 */
package com.dalberen.player;

public interface IDRPlayerCallbackJni {
    void onInit();

    void onConnect();

    void onDisconnect();

    void onReceiveFirstFrame(long nTimestamp);

    void onPlayerRemoteMessage(String message);

    void onPlayerLocalMessage(int nPlayerId, int nMsg, float fMsgVal);
}
