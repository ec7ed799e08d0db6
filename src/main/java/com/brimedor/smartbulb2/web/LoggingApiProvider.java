/*
 * Builds a cached RxJava-enabled Retrofit client for the feedback API and holds the token that
 * setToken stores. Each request passes through a logging interceptor set to NONE and then
 * LoggingTokenInterceptor. That interceptor reads the token field on every call, so a token set
 * after the client exists still applies to later requests. Gson reads and writes dates with a
 * pattern that includes a time zone.
 */
package com.brimedor.smartbulb2.web;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggingApiProvider {

    public static final String TAG = LoggingApiProvider.class.getName();

    /**
     * Package-private and volatile, so LoggingTokenInterceptor sees the latest value set from any
     * thread; a null or empty value means no header is added.
     */
    volatile static String token;

    private static OkHttpClient httpClient;
    /**
     * Declared above retrofit because static fields initialize in textual order and createClient
     * reads this field; moved below, it would still be null when the client is built.
     */
    private static Interceptor interceptor = LoggingTokenInterceptor.getInstance();

    private static FeedbackApi api;

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("smartbulb.api.url", "https://api.example"))
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(createClient())
            .build();

    private static Gson createGson() {
        return new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssz")
                .create();
    }

    private static OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes traffic through without printing anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .build();
        return httpClient;
    }

    private static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static FeedbackApi getApi() {
        if (api == null) {
            api = create(FeedbackApi.class);
        }
        return api;
    }

    /**
     * Only the field changes; the next request picks up the new value through the interceptor.
     */
    public static void setToken(String token) {
        Log.d(TAG, "Token SET");
        LoggingApiProvider.token = token;
    }
}
