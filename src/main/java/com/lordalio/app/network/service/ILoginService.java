/*
 * Declares login as a form POST to users/token with phone in the query string and pwd in the body,
 * returning LoginEntity directly.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.LoginEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ILoginService {

    @FormUrlEncoded
    @POST("users/token")
    Observable<LoginEntity> getLoginInfo(@Query("phone") String phone,
                                         @Field("pwd") String pwd);

}
