/*
 * Retrofit service interface with one form-encoded POST that submits a customer's first and last
 * name, email and order id, and parses the reply into an AddCustomerResponse.
 */
package com.brimedor.smartbulb2.web;

import com.brimedor.smartbulb2.web.model.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AmazonCustomerApi {

    @POST("/api/smartbulb/addAmazonCustomer.php")
    @FormUrlEncoded
    Call<AddCustomerResponse> addAmazonCustomer(@Field("firstName") String firstName,
                                                @Field("lastName") String lastName,
                                                @Field("email") String email,
                                                @Field("orderId") String orderId);
}
