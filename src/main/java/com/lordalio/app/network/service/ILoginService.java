package com.lordalio.app.network.service;

import com.lordalio.app.entity.LoginEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ILoginService {

    @GET("users/token")
    Observable<LoginEntity> getLoginInfo(@Query("phone") String phone,
                                         @Query("pwd") String pwd);

}
