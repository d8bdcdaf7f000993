/*
 * Carries the same lifecycle, first-video-frame and message events as the other player callbacks,
 * each with the DRRtcPlayer that raised it.
 */
package com.dalberen.player;

public interface IDRPlayerStatusCallback {
    void onInit(DRRtcPlayer drPlayer);

    void onConnect(DRRtcPlayer drPlayer);

    void onDisconnect(DRRtcPlayer drPlayer);

    void onReceiveFirstVideoFrame(DRRtcPlayer drPlayer, long nTimestamp);

    void onRemoteMessage(DRRtcPlayer drPlayer, String message);

    void onLocalMessage(DRRtcPlayer drPlayer, int nPlayerId, int nMsg, float fMsgVal);
}
