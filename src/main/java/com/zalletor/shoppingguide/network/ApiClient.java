/*
 * Each request runs on a shared cached thread pool. get counts it as pending; fetch builds the
 * URL, opens the connection and parses the envelope with Gson; the outcome is then posted to the
 * main looper, where exactly one callback method runs. A request succeeds only when the envelope's
 * status is 0. Any other status passes msg to onError, and any exception passes its toString.
 */
package com.zalletor.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.ShoppingGuideApp;
import com.zalletor.shoppingguide.util.common.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches the API server's JSON off the main thread and hands the answer back on it. The base
 * URL is the string resource api_base_url.
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(ApiResponse<T> response);

        void onError(String message);
    }

    /**
     * A cached pool gives each request an idle or new thread, so requests run in parallel and
     * their answers may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();
    private static final AtomicInteger PENDING = new AtomicInteger();

    /** Requests sent whose answer has not been handed to the main thread yet. */
    public static int pendingRequests() {
        return PENDING.get();
    }

    /**
     * GETs path with the given name/value pairs as its query; dataType is the type of the
     * envelope's data.
     */
    public static <T> void get(final String path, final Type dataType, final Callback<T> callback,
                               final Object... params) {
        PENDING.incrementAndGet();
        // The handler is bound to the main looper whatever thread calls get, so callbacks always
        // run on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse<T> response = null;
                String error;
                try {
                    response = fetch(path, dataType, params);
                    // A null envelope throws here and, like a network or parse failure, ends in
                    // the catch.
                    error = response.getStatus() == 0 ? null : response.getMsg();
                } catch (Exception e) {
                    LogUtil.error("api-->" + path + " " + e);
                    error = e.toString();
                }
                final ApiResponse<T> result = response;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(message);
                        }
                    }
                });
                // The count drops once the answer is queued, which can be before the callback has
                // run.
                PENDING.decrementAndGet();
            }
        });
    }

    private static <T> ApiResponse<T> fetch(String path, Type dataType, Object... params) throws Exception {
        StringBuilder url = new StringBuilder(ShoppingGuideApp.getContext().getString(R.string.api_base_url))
                .append(path);
        // params are read as name, value pairs, and an odd last element with no value is skipped.
        // Example: ("token", "a b", "id", 7) gives ?token=a+b&id=7. Only the values are
        // URL-encoded, not the names.
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Times are in milliseconds: 5 s to connect and 10 s between reads.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // An error status still has its body read, so the server's envelope (status and msg)
            // decides the outcome even for a 4xx or 5xx.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            Reader reader = new InputStreamReader(in, "UTF-8");
            // Builds ApiResponse<dataType> at runtime, e.g. ApiResponse<List<NormGoodsBean>>, so
            // Gson fills data with the right element type rather than generic maps.
            Type type = TypeToken.getParameterized(ApiResponse.class, dataType).getType();
            return GSON.fromJson(reader, type);
        } finally {
            // Disconnect runs after parsing, even when parsing throws.
            connection.disconnect();
        }
    }
}
