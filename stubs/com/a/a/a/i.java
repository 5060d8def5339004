// Stand-in for the HTTP library's StringRequest: a real HTTP GET whose body or error reaches the main thread.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.a.a.d;
import com.a.a.m;
import com.a.a.r;
import com.a.a.s;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class i implements Runnable {

    private static final String GOOGLE_HOST = "https://maps.googleapis.com";

    private final String url;
    private final m.b<String> listener;
    private final m.a_2 errorListener;
    private d retryPolicy = new d(2500, 1, 1f);

    /** The app's method is always 0, GET, the only one sent here. */
    public i(int method, String url, m.b<String> listener, m.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void a(d retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** Sends the request on the queue's worker thread, trying again after a timeout as the policy says. */
    @Override
    public void run() {
        String target = url;
        // Setting google.api.host sends Google's web API requests to a server on this machine.
        String host = System.getProperty("google.api.host");
        if (host != null && target.startsWith(GOOGLE_HOST)) {
            target = host + target.substring(GOOGLE_HOST.length());
        }
        Handler main = new Handler(Looper.getMainLooper());
        int timeout = retryPolicy.timeoutMs;
        for (int retries = retryPolicy.maxRetries; ; retries--) {
            try {
                String body = get(target, timeout);
                main.post(() -> listener.a(body));
                return;
            } catch (IOException e) {
                if (e instanceof SocketTimeoutException && retries > 0) {
                    timeout += (int) (timeout * retryPolicy.backoff);
                } else {
                    r error = new r(e.toString(), e);
                    main.post(() -> errorListener.a(error));
                    return;
                }
            }
        }
    }

    private static String get(String target, int timeout) throws IOException {
        if (s.b) {
            Log.d("Volley", "GET " + target + " timeout " + timeout);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            try (InputStream in = connection.getInputStream()) {
                // The body is always decoded as UTF-8 here; Volley's StringRequest takes the
                // charset from the Content-Type header and falls back to ISO-8859-1.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
