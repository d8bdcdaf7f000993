/*
 * Feeds Annex-B units to a MediaCodec decoder and reads pictures back as RGBA. Size and codec type
 * must be set before the first key frame, because decodeVideoKeyFrame creates and starts the codec
 * from them. Until then, decodeVideoFrame returns false. Output is polled without waiting and
 * converted to RGBA on the CPU. The output buffer stays held until releaseVideoFrame gives it
 * back. Every public method except the setters and supportHardDecoder is synchronized on the
 * instance, so input, output, pause and reset do not overlap. reset releases the codec, and the
 * next key frame builds a new one.
 */
package com.dalberen.player;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.dalberen.utils.DRSystemUtils;

import java.nio.ByteBuffer;

/**
 * MediaCodec decoding of the H.264/H.265 stream (Annex-B units). The codec is made on the first
 * key frame; decoded pictures are read back as RGBA frames.
 */
public class DRVideoHardDecoder implements IDRVideoHardDecoderJni {
    /**
     * Wait of 10 ms for a free input buffer; if none frees up, the frame is dropped and false is
     * returned.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    private int videoWidth;
    private int videoHeight;
    private boolean useHevcCodec;
    private MediaCodec codec;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /** True when the device has a hardware (non-software) decoder for the codec. */
    public static boolean supportHardDecoder(boolean useHevc) {
        String mime = useHevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // Encoders, and names that DRSystemUtils.isSWCodec reports as software, are skipped;
            // the first other decoder whose types include the MIME type gives true.
            if (info.isEncoder() || DRSystemUtils.isSWCodec(info.getName())) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void SetUseHevcCodec(boolean useHevcCodec) {
        this.useHevcCodec = useHevcCodec;
    }

    @Override
    public synchronized boolean decodeVideoFrame(byte[] bytes, int length, long timeMs) {
        return codec != null && queue(timeMs, new byte[][]{bytes}, new int[]{length});
    }

    @Override
    public synchronized boolean decodeVideoKeyFrame(byte[] bSps, int spsLen, byte[] bPps, int ppsLen, byte[] bIDR, int idrLen, int nFormat, long timeMs) {
        if (codec == null) {
            String mime = useHevcCodec ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
            try {
                MediaFormat format = MediaFormat.createVideoFormat(mime, videoWidth, videoHeight);
                // The flexible YUV 4:2:0 format asks for output that getOutputImage can expose as
                // three planes, which toRGBA reads.
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                codec = MediaCodec.createDecoderByType(mime);
                codec.configure(format, null, null, 0);
                codec.start();
            } catch (Exception e) {
                e.printStackTrace();
                // A codec that failed part way is released, so the next key frame tries again from
                // scratch.
                release();
                return false;
            }
        }
        // Parameter sets go in-band, ahead of the key frame.
        return queue(timeMs, new byte[][]{bSps, bPps, bIDR}, new int[]{spsLen, ppsLen, idrLen});
    }

    private boolean queue(long timeMs, byte[][] parts, int[] lengths) {
        int index = codec.dequeueInputBuffer(INPUT_TIMEOUT_US);
        if (index < 0) {
            return false;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                // Null parts are skipped and only the first lengths[i] bytes of each are copied;
                // together they must fit the buffer, or put throws BufferOverflowException.
                input.put(parts[i], 0, lengths[i]);
            }
        }
        // Milliseconds become microseconds, so 40 ms is queued as 40000.
        codec.queueInputBuffer(index, 0, input.position(), timeMs * 1000, 0);
        return true;
    }

    @Override
    public synchronized DRVideoFrame getDecodeVideoFrame() {
        if (codec == null) {
            return null;
        }
        // A timeout of 0 does not block; any negative index, including format or buffer change
        // notices, gives null for this poll.
        int index = codec.dequeueOutputBuffer(bufferInfo, 0);
        if (index < 0) {
            return null;
        }
        Image image = codec.getOutputImage(index);
        if (image == null) {
            // Without an image the buffer is given back at once, because no frame will carry its
            // index.
            codec.releaseOutputBuffer(index, false);
            return null;
        }
        DRVideoFrame frame = new DRVideoFrame(toRGBA(image), image.getWidth(), image.getHeight(), bufferInfo.presentationTimeUs / 1000);
        image.close();
        // The output buffer stays with the caller until releaseVideoFrame hands this index back.
        frame.bufferIndex = index;
        return frame;
    }

    @Override
    public synchronized void releaseVideoFrame(DRVideoFrame frame) {
        if (codec != null && frame != null && frame.bufferIndex >= 0) {
            codec.releaseOutputBuffer(frame.bufferIndex, false);
            // Set to -1 so releasing the same frame a second time does nothing.
            frame.bufferIndex = -1;
        }
    }

    @Override
    public synchronized void pause() {
        if (codec != null) {
            codec.flush();
        }
    }

    @Override
    public synchronized boolean reset() {
        // With the codec null, later input is refused until a key frame builds a new codec from
        // the current settings.
        release();
        return true;
    }

    private void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    /** YUV 4:2:0 planes to RGBA (BT.601, video range). */
    private static byte[] toRGBA(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        // Four bytes per pixel, so a 1280 × 720 picture needs 3,686,400 bytes.
        byte[] rgba = new byte[width * height * 4];
        int out = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // One chroma sample covers a 2 × 2 block of pixels; both chroma planes are read
                // with plane 1's strides.
                int uvIndex = (row / 2) * uvRow + (col / 2) * uvPixel;
                // Luma is offset by 16 and chroma is centered at 128, as video range requires.
                int c = (y.get(row * yRow + col * yPixel) & 0xff) - 16;
                int d = (u.get(uvIndex) & 0xff) - 128;
                int e = (v.get(uvIndex) & 0xff) - 128;
                // The coefficients are scaled by 256; +128 rounds and >> 8 divides. Y 235 with U
                // and V at 128 gives (298 × 219 + 128) >> 8 = 255, full white.
                rgba[out++] = clamp((298 * c + 409 * e + 128) >> 8);
                rgba[out++] = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                rgba[out++] = clamp((298 * c + 516 * d + 128) >> 8);
                // Alpha is opaque for every pixel.
                rgba[out++] = (byte) 0xff;
            }
        }
        return rgba;
    }

    private static byte clamp(int value) {
        // Limits to 0..255 before narrowing; 255 becomes the byte −1, whose bit pattern is 0xff.
        return (byte) (value < 0 ? 0 : (value > 255 ? 255 : value));
    }
}
