/*
 * OkHttp interceptor, shared as one instance, that copies each outgoing request and adds a token
 * header taken from LoggingApiProvider when that token is non-empty. It logs each attempt and
 * whether the token was missing. The token is read at request time, so every setToken call takes
 * effect from the next request.
 */
package com.brimedor.smartbulb2.web;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class LoggingTokenInterceptor implements Interceptor {

    private static final LoggingTokenInterceptor INSTANCE = new LoggingTokenInterceptor();

    private LoggingTokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    // Adds the auth token header to every request when a token is set.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilding with the same URL, method and body keeps the request unchanged apart from the
        // header added below.
        Request.Builder builder = request.newBuilder().url(request.url()).method(request.method(), request.body());
        Log.d(LoggingApiProvider.TAG, "Trying to intercept token");
        if (!TextUtils.isEmpty(LoggingApiProvider.token)) {
            // addHeader appends rather than replaces, so a request that already carries a token
            // header would end up with two.
            builder.addHeader("token", LoggingApiProvider.token);
        } else {
            Log.d(LoggingApiProvider.TAG, "Token empty");
        }
        return chain.proceed(builder.build());
    }
}
