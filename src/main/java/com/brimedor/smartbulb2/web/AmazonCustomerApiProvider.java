/*
 * Lazily creates and caches a Retrofit implementation of the customer API. The base URL comes from
 * a system property, with a fallback default, and responses are parsed with Gson.
 */
package com.brimedor.smartbulb2.web;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AmazonCustomerApiProvider {

    /**
     * Filled on the first getApi call and returned unchanged after that.
     */
    private static AmazonCustomerApi api;

    /**
     * Built once when the class initializes, so the system property must be set before the class
     * is first used; later changes to it are not seen.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("smartbulb.customers.url", "https://customers.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Public, so other interfaces can be created against the same base URL and converter.
     */
    public static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static AmazonCustomerApi getApi() {
        if (api == null) {
            api = create(AmazonCustomerApi.class);
        }
        return api;
    }
}
