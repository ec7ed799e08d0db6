/*
 * Single shared OkHttp interceptor that copies each request and, when SmartBulbApiProvider holds a
 * non-empty token, adds that token as a token header.
 */
package com.brimedor.smartbulb2.web;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class TokenInterceptor implements Interceptor {

    private static final TokenInterceptor INSTANCE = new TokenInterceptor();

    private TokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    // Adds the auth token header to every request when a token is set.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilding with the same URL, method and body leaves the request otherwise identical.
        Request.Builder builder = request.newBuilder().url(request.url()).method(request.method(), request.body());
        // Read once into a local, so the empty check and the header use the same value even if
        // setToken runs in between.
        String token = SmartBulbApiProvider.token;
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        return chain.proceed(builder.build());
    }
}
