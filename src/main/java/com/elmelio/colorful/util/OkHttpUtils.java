/*
 * Runs GET requests asynchronously through one lazily created client and reports the outcome to a
 * NetworkCallback.
 */
package com.elmelio.colorful.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared client for the file downloads. The callbacks run on OkHttp's worker thread, and the
 * response is closed once onSuccess returns, so its body must be read inside onSuccess.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized ensures that threads racing on the first call still create only one instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void makeGetRequest(String url, NetworkCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only network failures, where no response arrived, land here, and the message may
                // be null. A non-2xx response still reaches onSuccess.
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response even when onSuccess throws.
                try (Response r = response) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    public interface NetworkCallback {
        void onSuccess(Response response);

        void onError(String error);
    }
}
