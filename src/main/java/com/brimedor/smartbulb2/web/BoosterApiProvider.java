/*
 * Provides a cached Retrofit implementation of the bulb log API, backed by an OkHttp client with
 * long timeouts and Gson parsing. getApi creates the implementation on its first call and returns
 * that same instance afterwards.
 */
package com.brimedor.smartbulb2.web;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BoosterApiProvider {

    private static BulbLogApi api;

    /**
     * Read and connect timeouts of 120 seconds each let slow log calls finish instead of failing
     * at OkHttp's shorter default.
     */
    private static final OkHttpClient httpClient =
            new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .build();

    /**
     * The base URL is read from a system property once, at class initialization, and falls back to
     * the default when the property is unset.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("smartbulb.log.url", "https://log-service.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    private static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static BulbLogApi getApi() {
        if (api == null) {
            api = create(BulbLogApi.class);
        }
        return api;
    }
}
