/** Stand-in for the app's operator HTTP API server (not rebuilt: it commands cloud phones, i.e. other machines).
 *  Reached as the JVM's HTTP proxy; answers by Host and path: the API, the domain file, IP-lookup pages, static pages, the upload host. */
package com.almenia.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {

    private static volatile StandInServer running;
    private final HttpServer http;
    private final StandInApi api = new StandInApi();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            running = s;
            System.out.println("[StandIn] API stand-in listening on port " + s.port());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server started last (for the device stand-ins), or null. */
    public static StandInServer running() {
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (running == this) running = null;
    }

    /** Sends this JVM's plain HTTP (OkHttp, HttpURLConnection) through this server. */
    public StandInServer useAsHttpProxy() {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Point the app at it: java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + s.port() + " ... (or call useAsHttpProxy())");
        for (JSONObject u : s.api.users.values()) {
            System.out.println("Seed login: " + u.getString("UserName") + " / " + u.getString("Password"));
        }
        Thread.currentThread().join();
    }

    // ---- for tests and the device stand-ins ----

    /** The last verification code issued for this phone number, or null. */
    public String lastCode(String phone) {
        synchronized (api) {
            JSONObject c = api.codes.get(phone);
            return c == null ? null : c.getString("Code");
        }
    }

    /** Publishes a newer app version for sys/GetAppVersion. */
    public void publishVersion(int version, String versionName, boolean forced) {
        synchronized (api) {
            JSONObject v = new JSONObject(new HashMap<String, Object>(api.appVersion));
            v.put("AppVersion", version);
            v.put("AppVersionCode", versionName);
            v.put("AppUrl", "http://static.example/app/pad-" + versionName + ".apk");
            v.put("UpdateType", forced ? 1 : 0);
            v.put("UpdateContent", "新版本 " + versionName);
            api.appVersion = v;
        }
    }

    /** The live record of a rented phone (MobileDevice fields plus UserID, GroupID, ModelID, ExpireAt, SessionToken). */
    public JSONObject phone(long deviceOrderId) {
        synchronized (api) {
            return api.phones.get(deviceOrderId);
        }
    }

    /** The live record of a user by account or bound phone. */
    public JSONObject user(String account) {
        synchronized (api) {
            for (JSONObject u : api.users.values()) {
                if (account.equals(u.getString("UserName")) || account.equals(u.getString("MobilePhone"))) return u;
            }
            return null;
        }
    }

    /** The live sys/SysInit answer (switches, page URLs, resolutions). */
    public JSONObject sysInit() {
        return api.sysInit;
    }

    /** Where device/ConnectPhone points the app for this phone. */
    public void setPhoneAddress(long deviceOrderId, String ip, int adbPort, String webRtcIp, int webRtcPort) {
        synchronized (api) {
            JSONObject p = api.phones.get(deviceOrderId);
            p.put("IP", ip);
            p.put("LocalIP", ip);
            p.put("AdbPort", adbPort);
            p.put("WebRTCIP", webRtcIp);
            p.put("WebRTCPort", String.valueOf(webRtcPort));
        }
    }

    /** The session token handed out by the last device/ConnectPhone for this phone, or null. */
    public String sessionToken(long deviceOrderId) {
        synchronized (api) {
            JSONObject p = api.phones.get(deviceOrderId);
            return p == null ? null : p.getString("SessionToken");
        }
    }

    /** How long restart/reset/root/install/patch commands keep a phone busy (default from the data file). */
    public void setBusyMillis(long millis) {
        synchronized (api) {
            api.busyMillis = millis;
        }
    }

    /** Lets an issued login token expire now. */
    public void expireToken(String token) {
        synchronized (api) {
            JSONObject t = api.tokens.get(token);
            if (t != null) t.put("ExpireAt", 0);
        }
    }

    /** Sets the body of /xydomainsetting.txt (blank = no domain). */
    public void setDomainFile(String text) {
        synchronized (api) {
            api.domainFile = text;
        }
    }

    /** Bytes stored on the upload host under key, or null. */
    public byte[] uploaded(String key) {
        synchronized (api) {
            return api.objects.get(key);
        }
    }

    /** Requests kept by kind: FeedBack, AppDataCollect, LogCollect, CollectData, SaveChatData, CommandChannel. */
    public List<JSONObject> kept(String kind) {
        synchronized (api) {
            return new ArrayList<>(api.kept.getOrDefault(kind, new ArrayList<>()));
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath() == null ? "/" : ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            byte[] asset = asset(path);
            if (path.equals("/xydomainsetting.txt")) {
                send(ex, 200, "text/plain", api.domainFile.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/dyndns/getip")) {
                send(ex, 200, "text/plain", (ex.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (host.contains("ip138")) {
                String line = "您的IP地址是：[" + ex.getRemoteAddress().getAddress().getHostAddress() + "] 来自：本机 " + api.data.getString("ipCarrier");
                send(ex, 200, "text/html", ("<html><head><meta charset=\"utf-8\"><title>IP查询</title></head><body>\n" + line
                        + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
            } else if (api.data.getJSONArray("uploadHosts").contains(host)) {
                uploadHost(ex, method, path, body);
            } else if (api.data.getJSONObject("pages").containsKey(path)) {
                List<String> page = api.data.getJSONObject("pages").getJSONArray(path).toJavaList(String.class);
                String extra = path.equals("/pages/qrlogin.html") ? "\n<div id=\"qrcode\">扫码编号：" + UUID.randomUUID() + "</div>" : "";
                send(ex, 200, "text/html", ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + page.get(0) + "</title></head>\n<body><h1>"
                        + page.get(0) + "</h1>\n<p>" + page.get(1) + "</p>" + extra + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
            } else if (asset != null) {
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", asset);
            } else {
                String query = ex.getRequestURI().getRawQuery();
                Map<String, String> form = form(method.equals("GET") ? query : new String(body, StandardCharsets.UTF_8));
                String out = api.call(path.replaceFirst("^/+", ""), form.get("data"));
                if (out == null) {
                    System.out.println("[StandIn] " + method + " " + host + path + " -> 404");
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void uploadHost(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String key = path.replaceFirst("^/+", "");
        if (method.equals("GET")) {
            byte[] bytes = uploaded(key);
            if (bytes == null) send(ex, 404, "application/json", "{\"error\":\"no such file or directory\"}".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/octet-stream", bytes);
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> parts = multipart(type, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8)
                : String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^UpToken ", "");
        if (parts.containsKey("key")) key = new String(parts.get("key"), StandardCharsets.UTF_8);
        String out = api.upload(token, key, parts.isEmpty() ? body : parts.get("file"));
        if (out == null) send(ex, 401, "application/json", "{\"error\":\"invalid upload token\"}".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? ";charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** Generated static files: a small PNG for images, a small archive for .apk downloads; null otherwise. */
    static byte[] asset(String path) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics g = img.getGraphics();
                g.setColor(new Color(path.hashCode() & 0xffffff));
                g.fillRect(0, 0, 64, 64);
                ImageIO.write(img, "png", out);
            } else if (path.endsWith(".apk")) {
                // The .apk answer is a zip that holds only assets/standin.txt, which contains the
                // request path. It has no manifest and no signature, so Android's package
                // installer rejects it, unlike a real app package.
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    ZipEntry e = new ZipEntry("assets/standin.txt");
                    e.setTime(0);
                    zip.putNextEntry(e);
                    zip.write(path.getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            } else {
                return null;
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
