/*
 * Wraps one DRRtcPlayer. The first init creates it and configures it on a GLSurfaceView; later
 * init calls only change its orientation. The other methods forward playback, mute, rotation,
 * bitrate and fps changes to the player. onDestory stops and drops it, after which init creates a
 * new one.
 */
package com.evtedex.media;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.dalberen.config.DRRtcConfig;
import com.dalberen.model.DRRtcInputParameters;
import com.dalberen.player.DRRtcPlayer;
import com.dalberen.player.IDRPlayerStatusCallback;

//视频流
public class MediaRtcModel {

    /**
     * Starts true, so the first switchAudio call unmutes.
     */
    private boolean isMute = true;//静音

    private DRRtcPlayer mPlayer;

    /**
     * 初始化
     */
    public void init(View view, DRRtcInputParameters inputParameters,
                     IDRPlayerStatusCallback playerStatusCallback, int orientation) {

        // Orientation 0 maps to landscape and 1 to portrait; any other value keeps auto.
        DRRtcConfig.RenderOrientationMode renderOrientationModeLandScape = DRRtcConfig.RenderOrientationMode.RenderOrientationModeAuto;
        if (orientation == 0)
            renderOrientationModeLandScape = DRRtcConfig.RenderOrientationMode.RenderOrientationModeLandScape;//横屏
        else if (orientation == 1)
            renderOrientationModeLandScape = DRRtcConfig.RenderOrientationMode.RenderOrientationModePortrait;//竖屏
        if (mPlayer == null) {
            mPlayer = new DRRtcPlayer();
            mPlayer.init(playerStatusCallback, inputParameters);
            // The view must be a GLSurfaceView, or the cast throws. The video is stretched to fill
            // it.
            mPlayer.setRenderParameters(((GLSurfaceView) view),
                    DRRtcConfig.FillMode.FillModeStretch,
                    renderOrientationModeLandScape);
            mPlayer.setCacheStrategyType(DRRtcConfig.CacheStrategyNoCache);//不缓存
        } else {
            // On a repeated init only the orientation changes; the new inputParameters and
            // callback are not applied.
            mPlayer.changeRenderOrientationMode(renderOrientationModeLandScape);
        }
    }

    /**
     * 播放
     */
    public void play() {
        if (mPlayer != null) {

            mPlayer.play();
        }
    }

    /**
     * 切换声音
     */
    public void switchAudio() {
        if (mPlayer == null)
            return;
        if (!isMute) {
            isMute = true;
            mPlayer.setMute(true);
        } else {
            isMute = false;
            mPlayer.setMute(false);
        }
    }

    /**
     * 横竖屏切换
     */
    public void autoRotateScreen(int type) {
        // Values other than 0 or 1 leave the orientation unchanged.
        if (type == 0)
            mPlayer.changeRenderOrientationMode(DRRtcConfig.RenderOrientationMode.RenderOrientationModeLandScape);//横屏
        else if (type == 1)
            mPlayer.changeRenderOrientationMode(DRRtcConfig.RenderOrientationMode.RenderOrientationModePortrait);//竖屏
    }


    /**
     * 销毁播放器
     */
    public void onDestory(boolean isClose) {
        if (mPlayer != null) {
            // isClose goes straight to the player's stop. Clearing the field lets a later init
            // create a new player.
            mPlayer.stop(isClose);
            mPlayer = null;
        }
    }


    /**
     * 切换清晰度
     */
    public void changeBitrate(int newBitrate) {
        if (mPlayer != null)
            mPlayer.changeBitrate(newBitrate);
    }

    /**
     * 切换FPS
     */
    public void changeFps(int newFps) {
        if (mPlayer != null)
            mPlayer.changeFps(newFps);
    }
}
