/*
 * Retrofit call that requests a verification code for a phone number.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.SendCodeEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 0.发送验证码
 */
public interface ISendCodeService {

    /**
     * type is a primitive, so it is always in the query.
     */
    @GET("users/sendCode")
    Observable<SendCodeEntity> getSendCode(@Query("token") String token,@Query("phone") String phone, @Query("type") int type);

}
