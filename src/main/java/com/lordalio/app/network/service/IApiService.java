package com.lordalio.app.network.service;

import com.lordalio.app.entity.LimitRule;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface IApiService {

    @GET("/api/v1/trafficlimit/number/getCityLimit")
    Observable<LimitRule> getLimit(@Path("apikey") String apikey, @Path("city") String city);
}
