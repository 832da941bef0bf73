/*
 * Performs a blocking HTTP request with HttpURLConnection and returns the whole response body as
 * text, or null when any I/O step fails. GET sends params in the query string, and POST sends them
 * as a form-encoded body. Android rejects network calls on the main thread, so callers must run
 * this off it.
 */
package com.pridenor.app.lis;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes an HTTP GET (method 1) or POST (method 2) request and returns the response body,
 * or null on failure.
 */
public class ServiceHandler {

    /**
     * Method codes for makeServiceCall; any other value is sent as a GET with no params appended.
     */
    public final static int GET = 1;
    public final static int POST = 2;

    public ServiceHandler() {
    }

    public String makeServiceCall(String url, int method) {
        return makeServiceCall(url, method, null);
    }

    /** params: an already encoded "key=value&..." body, sent with POST or appended to a GET. */
    public String makeServiceCall(String url, int method, String params) {
        String response = null;
        HttpURLConnection conn = null;
        try {
            String target = url;
            if (method == GET && params != null && params.length() > 0) {
                // Example: url "a.aspx?cmd=x" with params "id=5" becomes "a.aspx?cmd=x&id=5";
                // without a '?' in the url the joiner is '?'.
                target = url + (url.contains("?") ? "&" : "?") + params;
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            // 15000 ms each for connecting and for waiting on data; exceeding either throws an
            // IOException and yields null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (method == POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                byte[] body = (params == null ? "" : params).getBytes("UTF-8");
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            } else {
                conn.setRequestMethod("GET");
            }
            // getInputStream throws for an HTTP error status, which also ends in null.
            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets '\n' appended, so a non-empty body always ends with a newline and
                // CR LF line endings become LF.
                sb.append(line).append('\n');
            }
            reader.close();
            response = sb.toString();
        } catch (IOException e) {
            Log.e("ServiceHandler", "Error: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }
}
