package com.evtedex.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the system ping and reads the average round-trip time. */
public class PingUtil {

    private static final Pattern RTT = Pattern.compile("= *[\\d.]+/([\\d.]+)/");

    /**
     * Average RTT in ms to host over count pings, each waiting at most timeoutMs; -1 when it fails.
     * The whole run is bounded by count * timeout plus one second.
     */
    public static int getAvgRTT(String host, int count, int timeoutMs) {
        if (StringUtil.isBlank(host)) {
            return -1;
        }
        int n = Math.max(1, count);
        int waitSec = Math.max(1, (timeoutMs + 999) / 1000);
        int deadline = n * waitSec + 1;
        Process p = null;
        try {
            p = new ProcessBuilder("ping", "-c", String.valueOf(n), "-W", String.valueOf(waitSec),
                    "-w", String.valueOf(deadline), host).redirectErrorStream(true).start();
            if (!p.waitFor(deadline + 1, TimeUnit.SECONDS)) {
                return -1;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("rtt") || line.contains("round-trip")) {
                    Matcher m = RTT.matcher(line);
                    if (m.find()) {
                        return Math.round(Float.parseFloat(m.group(1)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return -1;
    }
}
