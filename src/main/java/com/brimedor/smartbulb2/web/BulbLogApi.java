/*
 * Retrofit interface that sends a log string as a GET query parameter and parses the reply as
 * BaseResponse.
 */
package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BulbLogApi {

    @GET("/trackBulbLog")
    Call<BaseResponse> sendBulbLog(@Query("log") String log);
}
