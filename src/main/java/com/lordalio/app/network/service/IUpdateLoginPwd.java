/*
 * Retrofit call that changes a user's login password through form fields.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.ForgotPwdEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 6.重置登录密码
 */

public interface IUpdateLoginPwd {



    /**
     * Both passwords travel in the form body, while userId stays in the query string.
     */
    @FormUrlEncoded
    @POST("users/updateLoginPwd")
    Observable<ForgotPwdEntity> updateLoginPwd(@Query("userId") String userId, @Field("newPwd") String newPwd, @Field("oldPwd") String oldPwd);
}
