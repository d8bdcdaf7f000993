package com.dalberen.player;

/**
 * Player-level callbacks. Unlike IDRPlayerCallbackJni, every event except the local message
 * carries the DRPlayerJni that raised it.
 */
public interface IDRPlayerCallback {
    /**
     * 初始化完成
     *
     * @param player
     */
    void onInit(DRPlayerJni player);

    /**
     * 连接成功
     *
     * @param player
     */
    void onConnect(DRPlayerJni player);

    /**
     * 断开连接
     *
     * @param player
     */
    void onDisconnect(DRPlayerJni player);

    /**
     * 第一针数据
     *
     * @param player
     * @param pts    时间戳，单位毫秒
     */
    void onPlayerReceiveFirstVideoFrame(DRPlayerJni player, long pts);

    /**
     * 远端消息
     *
     * @param player
     * @param msg
     */
    void onPlayerRemoteMessage(DRPlayerJni player, String msg);

    /**
     * 本地消息
     *
     * @param type
     * @param msg
     * @param data
     */
    void onPlayerLocalMessage(int type, int msg, float data);
}
