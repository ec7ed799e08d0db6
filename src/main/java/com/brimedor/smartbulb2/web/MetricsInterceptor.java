/*
 * Single shared OkHttp interceptor that rewrites each request's URL to add fixed version and
 * deviceType query parameters, keeping the method and body as they were.
 */
package com.brimedor.smartbulb2.web;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class MetricsInterceptor implements Interceptor {

    private static final MetricsInterceptor INSTANCE = new MetricsInterceptor();

    private MetricsInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    // Appends the app version and device type as query parameters to every request.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // addQueryParameter encodes the value and appends it after the existing parameters, so a
        // metric URL ends as /465?value=1&metric=...&screen=...&version=...&deviceType=android.
        urlBuilder.addQueryParameter("version", "1.2.42");
        urlBuilder.addQueryParameter("deviceType", "android");
        HttpUrl url = urlBuilder.build();

        // The method and body are passed through unchanged so that a request with a body keeps its
        // payload after the URL is swapped.
        return chain.proceed(request.newBuilder()
                .url(url)
                .method(request.method(), request.body())
                .build());
    }
}
