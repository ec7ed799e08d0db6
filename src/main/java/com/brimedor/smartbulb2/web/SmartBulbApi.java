/*
 * Retrofit interface for the main bulb service: sign-in, sign-up, user lookup, password change and
 * reset, logout, and managing groups and bulbs. Each call returns an RxJava Observable that makes
 * the request on subscription and emits the parsed response model. Form-encoded methods send their
 * fields as body pairs, @Body methods send JSON through the provider's Gson converter, and
 * deleteGroup passes the group id in the query string.
 */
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

import rx.Observable;

public interface SmartBulbApi {

    @POST("/signin")
    @FormUrlEncoded
    Observable<AccountResponse> signIn(@Field("email") String email, @Field("password") String password);

    @POST("/signup")
    @FormUrlEncoded
    Observable<AccountResponse> signUp(@Field("email") String email, @Field("password") String password);

    /**
     * A POST with no parameters, so the server has only the token header added by TokenInterceptor
     * to go on.
     */
    @POST("/getUser")
    Observable<AccountResponse> getUser();

    /**
     * createGroup and updateGroup send the same GroupRequest body to one path and differ only by
     * POST versus PUT.
     */
    @POST("/groups")
    Observable<BaseControllerResponse> createGroup(@Body GroupRequest request);

    @PUT("/groups")
    Observable<BaseControllerResponse> updateGroup(@Body GroupRequest request);

    @GET("/groups")
    Observable<GroupsResponse> getGroups();

    /**
     * This DELETE has no body, so the group id travels in the query string as id.
     */
    @DELETE("/groups")
    Observable<BaseControllerResponse> deleteGroup(@Query("id") String id);

    @PUT("/groupBulbs")
    Observable<CommandResponse> updateGroupBulbs(@Body GroupBulbsRequest request);

    /**
     * POST on /bulbs sends a JSON array of bulbs, while the PUT below sends a single command
     * object to the same path.
     */
    @POST("/bulbs")
    Observable<CommandResponse> sendBulbs(@Body List<RemoteBulb> command);

    @PUT("/bulbs")
    Observable<CommandResponse> sendCommand(@Body SendCommandRequest request);

    @GET("/bulbs")
    Observable<BulbsResponse> getBulbs();

    @POST("/updatePwd")
    @FormUrlEncoded
    Observable<BaseControllerResponse> updatePassword(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * The push id is the only field sent with logout.
     */
    @POST("/logout")
    @FormUrlEncoded
    Observable<AccountResponse> logout(@Field("pushId") String pushId);

    @POST("/forgot")
    @FormUrlEncoded
    Observable<ForgotPasswordResponse> forgotPassword(@Field("email") String email);
}
