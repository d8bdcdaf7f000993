/*
 * Writes PCM through a single AudioTrack, which is made lazily on the first frame that arrives
 * while not muted. All methods that touch the track are synchronized, so writes, reset and stop
 * cannot overlap. The mute flag is volatile and is read without the lock. After stop, the next
 * unmuted frame builds a new track. If building the track fails, that frame is dropped and the
 * next frame tries again.
 */
package com.dalberen.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the decoded PCM16 audio (48 kHz stereo) through an AudioTrack made on the first data.
 * Starts muted; while muted, incoming audio is dropped.
 */
public class DRAudioTrackPlayer implements IDRAudioRendererJni {
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNELS = AudioFormat.CHANNEL_OUT_STEREO;

    private AudioTrack audioTrack;
    /**
     * Volatile because setMute may be called on a thread other than the one delivering audio.
     */
    private volatile boolean mute = true;

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public synchronized void renderAudioFrame(byte[] data, int offset, int length, int timeMs) {
        // Mute is checked first, so while muted no track is created and the data is dropped.
        if (!mute && prepare()) {
            audioTrack.write(data, offset, length);
        }
    }

    @Override
    public synchronized void renderAudioFrameByShort(short[] data, int offset, int length, int timeMs) {
        if (!mute && prepare()) {
            audioTrack.write(data, offset, length);
        }
    }

    @Override
    public synchronized void reset() {
        if (audioTrack != null) {
            // Pause, flush, play discards audio that is queued but not yet played, then keeps
            // playing.
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.play();
        }
    }

    public synchronized void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            // The track is released and set to null, so prepare builds a fresh one on the next
            // unmuted frame.
            audioTrack.release();
            audioTrack = null;
        }
    }

    private boolean prepare() {
        if (audioTrack == null) {
            // The buffer is the platform minimum raised to at least 4096 bytes, then doubled: a
            // minimum of 3840 gives 8192 bytes.
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNELS, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNELS,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096) * 2, AudioTrack.MODE_STREAM);
            // A track that did not initialize is released and the frame is dropped; the next call
            // tries again.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                audioTrack.release();
                audioTrack = null;
                return false;
            }
            audioTrack.play();
        }
        return true;
    }
}
