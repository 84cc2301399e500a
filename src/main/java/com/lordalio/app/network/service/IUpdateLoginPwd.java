package com.lordalio.app.network.service;

import com.lordalio.app.entity.ForgotPwdEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 6.重置登录密码
 */

public interface IUpdateLoginPwd {



    @POST("users/forgetLoginPwd")
    Observable<ForgotPwdEntity> updateLoginPwd(@Query("userId") String userId, @Query("newPwd") String newPwd, @Query("oldPwd") String oldPwd);
}
