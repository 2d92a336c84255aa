package com.calnodor.tadabar.helpers;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain GET requests for the search screen.
 */
public class HttpHandler {

    private static final String TAG = "HttpHandler";

    /**
     * Returns the body of a GET on reqUrl read as UTF-8, or null when the request fails (a bad or
     * null url, no server, or an error status).
     */
    public String makeServiceCall(String reqUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Log.e(TAG, "request failed: " + e);
            return null;
        } finally {
            // This runs on success and on failure. conn is still null when the URL fails to parse.
            if (conn != null) conn.disconnect();
        }
    }
}
