/*
 * Retrofit call that updates a user's profile, with every field passed as a query parameter on a
 * POST that has no body.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.Result;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IUpdatePersonDetailService {
    /**
     * userId and age are primitives and are always sent; Retrofit omits any String argument that
     * is null, so passing null leaves that query key out.
     */
    @POST("users/updateDetail")
    Observable<Result> updatePersonDetail(@Query("userId") int userId,
                                          @Query("headPhoto") String headPhoto,
                                          @Query("sex") String sex,
                                          @Query("age") int age,
                                          @Query("industry") String industry,
                                          @Query("company") String company,
                                          @Query("position") String position,
                                          @Query("driversLicense") String driversLicense,
                                          @Query("lable") String lable,
                                          @Query("userName") String userName

                                          );
}
