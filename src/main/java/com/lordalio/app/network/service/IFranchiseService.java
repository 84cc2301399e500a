/*
 * Declares a franchise application as a POST without form encoding, so franchiseId and all seven
 * string values travel in the query string with an empty body. A null string is left out, and the
 * reply is parsed as SendCodeEntity.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.SendCodeEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IFranchiseService {
    @POST("users/franchise")
    Observable<SendCodeEntity> toFranchise(@Query("franchiseId") int franchiseId,
                                           @Query("name") String name,
                                           @Query("franchiseUserName") String franchiseUserName,
                                           @Query("phone") String phone,
                                           @Query("address") String address,
                                           @Query("createTime") String createTime,
                                           @Query("status") String status,
                                           @Query("description") String description);

}
