package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;
import com.brimedor.smartbulb2.web.model.MessagesResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Built by LoggingApiProvider, so requests carry its token, not the one set on
 * SmartBulbApiProvider.
 */
public interface FeedbackApi {

    @POST("/feedback/store")
    @FormUrlEncoded
    e_2<ChatBaseResponse> storeFeedback(@Field("message") String message);

    @GET("/feedback/list")
    e_2<MessagesResponse> getFeedbackList();

    @POST("/storeDevicePushId")
    @FormUrlEncoded
    e_2<ChatBaseResponse> storeDevicePushId(@Field("pushId") String pushId, @Field("osType") String osType);
}
