/*
 * Declares account creation as a form POST to users/token, the same path ILoginService uses. The
 * password goes in the body while token, phone, verifyCode and invitationId go in the query
 * string, and a null invitationId is left out. The response is parsed directly as
 * CreateAccountEntity.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.CreateAccountEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ICreateAccountService {
    @FormUrlEncoded
    @POST("users/token?")
    Observable<CreateAccountEntity> getCreateInfo(@Query("token") String token,
                                                  @Query("phone") String phone,
                                                  @Field("pwd") String pwd,
                                                  @Query("verifyCode") String verifyCode,
                                                  @Query("invitationId") String invitationId);

}
