/*
 * Wraps a native player behind a long handle. A static block loads four native libraries, and
 * Create asks native code for a handle that is kept in client; each public method then forwards
 * that handle with its arguments to a private native method. The same object is given to native
 * code as its callback, and its on... methods relay each event to the IDRPlayerCallback stored by
 * Create, or drop it when none is set. Create must be called first; Destroy releases the handle
 * and resets it.
 */
package com.dalberen.player;

import android.view.Surface;

public class DRPlayerJni implements IDRPlayerCallbackJni {
    static {
        System.loadLibrary("DeerRtcKit");
        System.loadLibrary("opus");
        System.loadLibrary("yjrtc");
        System.loadLibrary("rtccommon");
        // A static long already defaults to 0, so INVALID_CLIENT stays 0 after this assignment.
        INVALID_CLIENT = 0;
    }
    private static long INVALID_CLIENT;
    /**
     * Holds the native handle from Create; it starts as INVALID_CLIENT and Destroy sets it back.
     */
    private long client = INVALID_CLIENT;

    /**
     * Receives the events relayed by the on... methods; it may be null, and then events are
     * ignored.
     */
    public IDRPlayerCallback playerCallback = null;


    private native long Create(IDRPlayerCallbackJni callback, boolean isLive, IDRVideoRendererJni idrVideoRendererJni, IDRAudioRendererJni iAudioRendererJni
            , IDRVideoHardDecoderJni idrVideoHardDecoderJni, IDRVideoHardRendererJni idrVideoHardRendererJni
            );

    /**
     * Same arguments as Create plus an Android Surface; no method in this class calls it.
     */
    private native long CreateV2(IDRPlayerCallbackJni callback, boolean isLive, IDRVideoRendererJni idrVideoRendererJni, IDRAudioRendererJni iAudioRendererJni
            , IDRVideoHardDecoderJni idrVideoHardDecoderJni, IDRVideoHardRendererJni idrVideoHardRendererJni
            ,Surface surface);

    private native void Destroy(long client);
    private native boolean Play(long client);
    private native void Stop(long client, boolean inline);

    private static native void SetLogLevel(int level);
    private native void VideoStreamerSettings(long client, String settings);

    private native void SetRtcInputParameters(long client, String mediaPlayerSettings) ;

    private native void SetRecordSourceVideoInDumper(long client, String path);

    private native void SetCacheStrategyTypeInDumper(long client, int type);

    private native void SetSyncFrameAtPlayer(long client, boolean openSync);

    private native void ChangeBitrate(long client, int kbps);

    private native void SetOpenCacheFrameAtPlayer(long client, boolean openCacheFrame);

    private native void SetIsWaitForCacheBeforeAtPlayer(long client, boolean isWaitForCacheBeforePlay) ;

    /**
     * Unlike Play, Stop and Destroy, this method and the setters below do not check client, and
     * they pass it on even when it is 0.
     */
    public void ChangeBitrate(int kbps) {
        ChangeBitrate(client, kbps);
    }

    public boolean Create(IDRPlayerCallback callback,
                          boolean isLive,
                          IDRVideoRendererJni idrVideoRendererJni,
                          IDRAudioRendererJni iAudioRendererJni,
                          IDRVideoHardDecoderJni idrVideoHardDecoderJni,
                          IDRVideoHardRendererJni idrVideoHardRendererJni
    ) {
        // The listener is stored before the native call, so any event native code raises while
        // creating the player finds it set.
        playerCallback = callback;
        client = Create(this, isLive, idrVideoRendererJni, iAudioRendererJni,
                idrVideoHardDecoderJni, idrVideoHardRendererJni);
        // Creation succeeds only when native code returns a non-zero handle.
        return client != INVALID_CLIENT;
    }




    public void Destroy() {
        if( client != INVALID_CLIENT) {
            Destroy(client);
            // Resetting the handle makes a second Destroy do nothing and makes a later Play return
            // false.
            client = INVALID_CLIENT;
        }
    }

    public boolean Play() {
        if( client != INVALID_CLIENT) {
            return  Play(client);
        }
        return  false;
    }

    public void Stop(boolean inline)
    {
        if( client != INVALID_CLIENT) {
            Stop(client, inline);
        }
    }

    public void SetRecordSourceVideoInDumper(String path) {
        SetRecordSourceVideoInDumper(client, path);
    }


    public void VideoStreamerSettings(String settings) {
        VideoStreamerSettings(client, settings);
    }

    /**
     * The public name differs from the native call it forwards to, SetRtcInputParameters.
     */
    public void SetRtcPlayerSettings(String rtcSettings) {
        SetRtcInputParameters(client, rtcSettings);
    }

    public void SetCacheStrategyType(int type) {
        SetCacheStrategyTypeInDumper(client, type);
    }

    public void SetSyncFrameBeforePlay(boolean openSync) {
        SetSyncFrameAtPlayer(client, openSync);
    }

    public void SetOpenCacheFrameBeforePlay(boolean openCacheFrame) {
        SetOpenCacheFrameAtPlayer(client, openCacheFrame);
    }

    public void SetIsWaitForCacheBeforeBeforePlay(boolean isWaitForCacheBeforePlay) {
        SetIsWaitForCacheBeforeAtPlayer(client, isWaitForCacheBeforePlay);
    }

    @Override
    public void onInit() {
        // Each relay passes this so the listener can tell which player raised the event.
        if (playerCallback != null) {
            playerCallback.onInit(this);
        }
    }

    @Override
    public void onReceiveFirstFrame(long dumperCost) {
        if (playerCallback != null) {
            // The cost value from native code is passed on unchanged.
            playerCallback.onPlayerReceiveFirstVideoFrame(this, dumperCost);
        }
    }

    @Override
    public void onConnect() {
        if (playerCallback != null) {
            playerCallback.onConnect(this);
        }
    }

    @Override
    public void onDisconnect() {
        if (playerCallback != null) {
            playerCallback.onDisconnect(this);
        }
    }

    @Override
    public void onPlayerLocalMessage(int msgType, int code, float data) {
        if (playerCallback != null) {
            // Local messages are the only events relayed without the player reference.
            playerCallback.onPlayerLocalMessage(msgType, code, data);
        }
    }

    @Override
    public void onPlayerRemoteMessage(String typeAndMessage) {
        if (playerCallback != null) {
            playerCallback.onPlayerRemoteMessage(this, typeAndMessage);
        }
    }
}
