/*
 * Retrofit interface for posting a feedback message, listing feedback, and registering a device
 * push id. Each call returns an RxJava Observable, so the request runs only when something
 * subscribes.
 */
package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;
import com.brimedor.smartbulb2.web.model.MessagesResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackApi {

    /**
     * The message is sent as a single form-encoded body field.
     */
    @POST("/feedback/store")
    @FormUrlEncoded
    Observable<ChatBaseResponse> storeFeedback(@Field("message") String message);

    @GET("/feedback/list")
    Observable<MessagesResponse> getFeedbackList();

    /**
     * pushId and osType are sent together as two form fields in one body.
     */
    @POST("/storeDevicePushId")
    @FormUrlEncoded
    Observable<ChatBaseResponse> storeDevicePushId(@Field("pushId") String pushId, @Field("osType") String osType);
}
