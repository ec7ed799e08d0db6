/*
 * Creates and caches an RxJava-enabled Retrofit client for the metrics service, using Gson with a
 * year-month-day date pattern. Every request goes through a logging interceptor set to NONE and
 * then MetricsInterceptor, which adds version and device type to the URL. The client and Retrofit
 * instance are built once during class initialization, with the base URL read from a system
 * property.
 */
package com.brimedor.smartbulb2.web;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MetricsApiProvider {

    /**
     * Must stay above retrofit: static fields initialize top to bottom, and createClient reads
     * this field while retrofit is being built.
     */
    private static Interceptor interceptor = MetricsInterceptor.getInstance();

    private static MetricsApi api;

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("smartbulb.metrics.url", "https://metrics.example/"))
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(createClient())
            .build();

    private static Gson createGson() {
        return new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();
    }

    private static OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE nothing is logged; the interceptor only passes requests through.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .build();
    }

    private static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static MetricsApi getApi() {
        if (api == null) {
            api = create(MetricsApi.class);
        }
        return api;
    }
}
