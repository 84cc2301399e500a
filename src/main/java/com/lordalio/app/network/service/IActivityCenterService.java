package com.lordalio.app.network.service;

import com.lordalio.app.entity.ListEntity;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;

import rx.Observable;

public interface IActivityCenterService {
    @GET("/promotions/findPromotionsList")
    Observable<Result<ListEntity<Result>>> getActivities();
}
