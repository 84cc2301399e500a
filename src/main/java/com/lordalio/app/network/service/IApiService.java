/*
 * Declares a GET for a city's traffic limit that sends apikey and city as query values and parses
 * LimitRule directly, not inside a Result.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.LimitRule;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IApiService {

    @GET("/api/v1/trafficlimit/number/getCityLimit")
    Observable<LimitRule> getLimit(@Query("apikey") String apikey, @Query("city") String city);
}
