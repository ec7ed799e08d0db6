/*
 * Retrofit interface that sends a metric as one GET request whose query string carries the metric
 * name, device, target, user details and screen, returned as an RxJava Observable.
 */
package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MetricsApi {

    @GET("/465?value=1")
    Observable<BaseResponse> sendMetric(@Query("metric") String metric, @Query("device") String device,
                                 @Query("targetType") String targetType, @Query("targetName") String targetName,
                                 @Query("userId") String userId, @Query("userEmail") String userEmail,
                                 @Query("userReg") String userReg, @Query("userLifeDays") int userLifeDays,
                                 @Query("userLastAt") String userLastAt, @Query("screen") String screen);
}
