/*
 * Declares a login password reset: phone and verifyCode travel in the query string and the new pwd
 * in the form body, and the reply is parsed as ForgotPwdEntity.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.ForgotPwdEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IForgotPwdService {
    @FormUrlEncoded
    @POST("users/forgetLoginPwd")
    Observable<ForgotPwdEntity> getNewPwdInfo(@Query("phone") String phone,
                                              @Field("pwd") String pwd,
                                              @Query("verifyCode") String verifyCode);
}
