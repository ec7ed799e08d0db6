package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.AccountResponse;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;
import com.brimedor.smartbulb2.web.model.BulbsResponse;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.ForgotPasswordResponse;
import com.brimedor.smartbulb2.web.model.GroupBulbsRequest;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.brimedor.smartbulb2.web.model.GroupsResponse;
import com.brimedor.smartbulb2.web.model.RemoteBulb;
import com.brimedor.smartbulb2.web.model.SendCommandRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.e_2;

public interface SmartBulbApi {

    @POST("/signin")
    @FormUrlEncoded
    e_2<AccountResponse> signIn(@Field("email") String email, @Field("password") String password);

    @POST("/signup")
    @FormUrlEncoded
    e_2<AccountResponse> signUp(@Field("email") String email, @Field("password") String password);

    /**
     * POST with no body; the user is identified only through the token.
     */
    @POST("/getUser")
    e_2<AccountResponse> getUser();

    @POST("/groups")
    e_2<BaseControllerResponse> createGroup(@Body GroupRequest request);

    @PUT("/groups")
    e_2<BaseControllerResponse> updateGroup(@Body GroupRequest request);

    @GET("/groups")
    e_2<GroupsResponse> getGroups();

    /**
     * The group id goes in the query string; this DELETE sends no body.
     */
    @DELETE("/groups")
    e_2<BaseControllerResponse> deleteGroup(@Query("id") String id);

    @PUT("/groupBulbs")
    e_2<CommandResponse> updateGroupBulbs(@Body GroupBulbsRequest request);

    /**
     * The whole list is sent as one JSON array.
     */
    @POST("/bulbs")
    e_2<CommandResponse> sendBulbs(@Body List<RemoteBulb> command);

    @PUT("/bulbs")
    e_2<CommandResponse> sendCommand(@Body SendCommandRequest request);

    @GET("/bulbs")
    e_2<BulbsResponse> getBulbs();

    /**
     * Both old and new passwords travel in the form body.
     */
    @POST("/updatePwd")
    @FormUrlEncoded
    e_2<BaseControllerResponse> updatePassword(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    @POST("/logout")
    @FormUrlEncoded
    e_2<AccountResponse> logout(@Field("pushId") String pushId);

    @POST("/forgot")
    @FormUrlEncoded
    e_2<ForgotPasswordResponse> forgotPassword(@Field("email") String email);
}
