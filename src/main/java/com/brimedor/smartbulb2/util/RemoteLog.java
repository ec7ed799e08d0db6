/*
 * Collects log lines in a static in-memory buffer and sends the whole text in one request on
 * flush. append2 creates the buffer lazily, so calling start first is optional, but start always
 * discards any unsent text.
 */
package com.brimedor.smartbulb2.util;

import com.brimedor.smartbulb2.web.BoosterApiProvider;
import com.brimedor.smartbulb2.web.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helps logging remotely.
 */
public class RemoteLog {

    private static StringBuilder buffer;
    private static boolean enabled = true;

    public static void start() {
        buffer = new StringBuilder();
        buffer.append("Log started at " + System.currentTimeMillis());
    }

    public static void append2(String value) {
        if (buffer == null) {
            start();
        }
        buffer.append("\n").append(value);
    }

    /**
     * The buffer is dropped as soon as the request is queued, whatever its outcome, so the next
     * append2 begins a fresh log with a new header.
     */
    public static void flush() {
        if (!enabled || buffer == null) {
            return;
        }
        BoosterApiProvider.getApi().sendBulbLog(buffer.toString())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
        buffer = null;
    }
}
