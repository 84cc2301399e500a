/*
 * Declares a GET for nearby carports by position. Longitude, latitude, offset and limit are
 * primitives, so every value is always sent, and results come back as a Result holding a
 * ListEntity of CarportDetail.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface INearbyParkService {

    @GET("users/nearbyPark")
    Observable<Result<ListEntity<CarportDetail>>> getNearbyPark(@Query("longitude") double longitude,
                                          @Query("latitude") double latitude,
                                          @Query("offset") int offset,
                                          @Query("limit") int limit);

}
