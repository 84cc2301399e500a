package com.lordalio.app.network.service;

import com.lordalio.app.entity.LoginEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface INearbyParkService {

    @GET("users/nearbyPark")
    Observable<LoginEntity> getNearbyPark(@Query("carportId") int carportId,
                                          @Query("calculateTemplateId") int calculateTemplateId,
                                          @Query("communityId") int communityId,
                                          @Query("carportArbitration") String carportArbitration,
                                          @Query("carportBillPhoto") String carportBillPhoto,
                                          @Query("carportPhoto") String carportPhoto);

}
