/** Stand-in for Qiniu 8.x's UploadManager (not served here): posts a file as multipart/form-data to the zone's first host over HttpURLConnection. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public class UploadManager {
    private static final int CHUNK = 64 * 1024;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });
    private final Configuration mConfig;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    /**
     * A null or empty file is not checked here. An empty file is posted as it is, and a null one
     * ends the task without calling the handler. Qiniu's UploadManager reports both to the handler
     * as errors.
     */
    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        WORKERS.execute(() -> {
            try (InputStream in = new FileInputStream(file)) {
                long crc = options != null && options.checkCrc ? crc(file) : 0;
                upload(in, file.length(), file.getName(), crc, key, token, complete, options);
            } catch (IOException e) {
                done(complete, key, new ResponseInfo(ResponseInfo.InvalidFile, e.toString(), null));
            }
        });
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        put(new File(filePath), key, token, complete, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        CRC32 crc = new CRC32();
        crc.update(data);
        WORKERS.execute(() -> upload(new ByteArrayInputStream(data), data.length, "?", crc.getValue(), key, token, complete, options));
    }

    private void upload(InputStream in, long size, String fileName, long crc32, String key, String token,
                        UpCompletionHandler complete, UploadOptions options) {
        UploadOptions opt = options != null ? options : new UploadOptions(null, null, false, null, null);
        String boundary = UUID.randomUUID().toString();
        StringBuilder head = new StringBuilder();
        // The token is sent without any check. Qiniu's UploadManager refuses a missing or
        // malformed token before opening a connection.
        field(head, boundary, "token", token);
        if (key != null) field(head, boundary, "key", key);
        for (Map.Entry<String, String> p : opt.params.entrySet()) field(head, boundary, p.getKey(), p.getValue());
        if (opt.checkCrc) field(head, boundary, "crc32", String.valueOf(crc32));
        head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                .append(fileName).append("\"\r\nContent-Type: ").append(opt.mimeType).append("\r\n\r\n");
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        byte[] tailBytes = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = null;
        try {
            String host = mConfig.zone.getUpDomains()[0].replaceFirst("^https?://", "");
            // This makes one attempt against one host. There is no retry and no switch to the
            // zone's other hosts, as Qiniu's UploadManager does after a failure.
            conn = (HttpURLConnection) new URL("http://" + host + (host.endsWith("/") ? "" : "/")).openConnection();
            conn.setConnectTimeout(mConfig.connectTimeout * 1000);
            conn.setReadTimeout(mConfig.responseTimeout * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(headBytes.length + size + tailBytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(headBytes);
            byte[] buf = new byte[CHUNK];
            long sent = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                if (opt.cancellationSignal.isCancelled()) {
                    done(complete, key, ResponseInfo.cancelled());
                    return;
                }
                out.write(buf, 0, n);
                sent += n;
                double percent = size == 0 ? 1 : (double) sent / size;
                mMain.post(() -> opt.progressHandler.progress(key, percent));
            }
            out.write(tailBytes);
            out.close();
            int code = conn.getResponseCode();
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            JSONObject json = parse(body);
            String error = code == 200 && json != null ? null
                    : json != null && json.has("error") ? json.optString("error") : conn.getResponseMessage();
            done(complete, key, new ResponseInfo(code, error, json));
        } catch (IOException e) {
            done(complete, key, new ResponseInfo(ResponseInfo.NetworkError, e.toString(), null));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void done(UpCompletionHandler complete, String key, ResponseInfo info) {
        mMain.post(() -> complete.complete(key, info, info.response));
    }

    private static void field(StringBuilder sb, String boundary, String name, String value) {
        sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(name)
                .append("\"\r\n\r\n").append(value).append("\r\n");
    }

    private static JSONObject parse(InputStream body) throws IOException {
        if (body == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = body.read(buf)) > 0; ) bytes.write(buf, 0, n);
        body.close();
        try {
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (JSONException e) {
            return null;
        }
    }

    private static long crc(File file) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[CHUNK];
            for (int n; (n = in.read(buf)) > 0; ) crc.update(buf, 0, n);
        }
        return crc.getValue();
    }
}
