/*
 * Declares the backend endpoints for Retrofit. Login, forgot-password, reset-password and register
 * send form-encoded fields. Checkout sends a CheckoutRequest as a JSON body through the Gson
 * converter. When a call is built twice for signing, both builds must use identical field values,
 * otherwise the signed body differs from the body actually sent.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.CheckoutRequest;
import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.ResetPasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The backend's calls. Each takes the Authentication header that Utility.getAuthentication
 * computes from the same call built with an empty one.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/login")
    Call<LoginResponse> login(@Header("Authentication") String authentication, @Field("email") String email,
                              @Field("password") String password, @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("api/forgot-password")
    Call<ForgotPasswordResponse> forgotPassword(@Header("Authentication") String authentication, @Field("email") String email);

    @FormUrlEncoded
    @POST("api/reset-password")
    Call<ResetPasswordResponse> resetPassword(@Header("Authentication") String authentication, @Field("code") String code,
                                              @Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/register")
    Call<LoginResponse> register(@Header("Authentication") String authentication, @Field("name") String name,
                                 @Field("email") String email, @Field("password") String password);

    /**
     * Checkout is the only call with a JSON body, and the only one carrying a second header,
     * Authorization, which is not part of the signed data.
     */
    @POST("api/checkout")
    Call<CheckoutResponse> checkout(@Header("Authorization") String checkoutAuth, @Header("Authentication") String authentication,
                                    @Body CheckoutRequest request);
}
