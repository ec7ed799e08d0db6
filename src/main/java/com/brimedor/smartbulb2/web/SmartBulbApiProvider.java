/*
 * Creates and caches the RxJava Retrofit client for the main bulb API and holds the token that
 * TokenInterceptor attaches. Static initialization builds Gson, then an OkHttp client with a
 * silent logging interceptor, the token interceptor and a ten-second read timeout, then the
 * Retrofit instance. getApi creates the interface on its first call. setToken only updates the
 * field, so a new token applies from the next request on.
 */
package com.brimedor.smartbulb2.web;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SmartBulbApiProvider {

    public static final String TAG = SmartBulbApiProvider.class.getName();

    /**
     * volatile so a token set on one thread is seen by requests running on OkHttp's threads; null
     * or empty sends no header.
     */
    volatile static String token;

    private static OkHttpClient httpClient;
    /**
     * Must stay above retrofit: static fields initialize top to bottom, and createClient reads
     * this field.
     */
    private static Interceptor interceptor = TokenInterceptor.getInstance();

    private static SmartBulbApi api;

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
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }

    private static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static SmartBulbApi getApi() {
        if (api == null) {
            api = create(SmartBulbApi.class);
        }
        return api;
    }

    /**
     * Only stores the value; TokenInterceptor reads it when each request is sent.
     */
    public static void setToken(String token) {
        SmartBulbApiProvider.token = token;
    }
}
