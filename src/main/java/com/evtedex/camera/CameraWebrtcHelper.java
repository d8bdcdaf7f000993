/*
 * Sends camera preview frames to a WebSocket peer as JPEG images. start stops any earlier session,
 * connects to signalAddr and opens the camera on its own HandlerThread. Once the socket opens, a
 * JSON text message with ufrag, stun, size and facing goes first, and only then is the socket
 * published as openSocket, which gates every frame. change reopens the camera on the same thread;
 * stop closes the socket, then blocks until the camera thread has released the camera and quit.
 */
package com.evtedex.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Camera uplink to the cloud phone: while started, the chosen camera's preview goes as JPEG binary
 * messages over a WebSocket to the phone's signalling address, after one text message naming the
 * stream. Nothing is opened or sent when the device has no camera.
 */
public class CameraWebrtcHelper {
    private static final int JPEG_QUALITY = 70;
    /**
     * Backlog limit for sendFrame: once more than 1,048,576 bytes wait in OkHttp's send queue, new
     * frames are dropped instead of queued.
     */
    private static final long MAX_QUEUED_BYTES = 1024 * 1024;
    private static volatile CameraWebrtcHelper instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the lock.
     */
    public static CameraWebrtcHelper getInstance() {
        if (instance == null) {
            synchronized (CameraWebrtcHelper.class) {
                if (instance == null) {
                    instance = new CameraWebrtcHelper();
                }
            }
        }
        return instance;
    }

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Socket of the current session; listener callbacks compare against it so that events from a
     * socket discarded by stop are ignored.
     */
    private volatile WebSocket webSocket;
    /**
     * Set only after the hello has been queued in onOpen, and cleared on close or failure. Because
     * OkHttp sends in queue order, no frame ever precedes the hello.
     */
    private volatile WebSocket openSocket;
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private int width;
    private int height;
    // Only touched on the camera thread.
    private Camera camera;
    private SurfaceTexture previewTexture;

    /**
     * Synchronized with change and stop so that setup and teardown never interleave. The leading
     * stop lets start be called again to replace a running session.
     */
    public synchronized void start(Context context, int width, int height, boolean isFace, String stun, String signalAddr, String localufrag) {
        stop();
        // With no camera, start returns right after stop, leaving no socket, thread or handler, so
        // later change and stop calls do nothing.
        if (Camera.getNumberOfCameras() == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        final JsonObject hello = new JsonObject();
        hello.addProperty("ufrag", localufrag);
        hello.addProperty("stun", stun);
        hello.addProperty("width", width);
        hello.addProperty("height", height);
        hello.addProperty("face", isFace);
        webSocket = client.newWebSocket(new Request.Builder().url(signalAddr).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // A late onOpen from a socket already replaced or closed by stop fails this check
                // and sends nothing.
                if (ws == webSocket) {
                    ws.send(hello.toString());
                    openSocket = ws;
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                onClosed(ws, code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (ws == openSocket) {
                    openSocket = null;
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                // OkHttp reports a failed socket only through onFailure, not onClosed, so it is
                // routed there to stop frame sending.
                onClosed(ws, 0, null);
            }
        });
        cameraThread = new HandlerThread("CameraWebrtcHelper");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        // Camera calls and preview callbacks stay on this looper, the only thread that touches
        // camera and previewTexture.
        cameraHandler.post(() -> openCamera(isFace, width, height));
    }

    /** Switches to the front (true) or back camera. */
    public synchronized void change(Boolean isFace) {
        // Before start or after stop there is no handler and the switch is ignored; otherwise the
        // close and the reopen run in order on the camera thread.
        if (cameraHandler != null) {
            cameraHandler.post(() -> {
                closeCamera();
                openCamera(isFace, width, height);
            });
        }
    }

    public synchronized void stop() {
        // Clearing openSocket here halts sendFrame at once instead of after the close handshake
        // finishes.
        if (webSocket != null) {
            webSocket.close(1000, "stop");
            webSocket = null;
            openSocket = null;
        }
        if (cameraThread != null) {
            // closeCamera is posted before quitSafely, which still runs messages already queued,
            // and join waits for them, so the camera is released by the time stop returns.
            cameraHandler.post(this::closeCamera);
            cameraThread.quitSafely();
            try {
                cameraThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            cameraThread = null;
            cameraHandler = null;
        }
    }

    private void openCamera(boolean isFace, int width, int height) {
        int facing = isFace ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            final Camera.Size size = closestSize(parameters, width, height);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // This texture is never drawn; it only gives the preview the target it needs in order
            // to start.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    sendFrame(data, size.width, size.height);
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    /** Frames are skipped while the socket is not open or still has a backlog to send. */
    private void sendFrame(byte[] nv21, int width, int height) {
        WebSocket ws = openSocket;
        if (ws == null || ws.queueSize() > MAX_QUEUED_BYTES) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), JPEG_QUALITY, out);
        ws.send(ByteString.of(out.toByteArray()));
    }

    /**
     * Scores each supported size by orientation-free distance, the long-side gap plus the
     * short-side gap. For 720x1280, 1280x720 scores 0 and 1920x1080 scores 640+360=1000. Ties keep
     * the earlier size, and the current preview size is returned only when the list is empty.
     */
    private static Camera.Size closestSize(Camera.Parameters parameters, int width, int height) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        Camera.Size best = parameters.getPreviewSize();
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(Math.max(size.width, size.height) - longSide) + Math.abs(Math.min(size.width, size.height) - shortSide);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
