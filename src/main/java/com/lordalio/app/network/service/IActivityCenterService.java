/*
 * Declares one GET that takes no parameters and fetches the activity list, wrapped as a Result
 * holding a ListEntity.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.ActivityBean;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;

import retrofit2.http.GET;

import rx.Observable;

public interface IActivityCenterService {
    @GET("/promotions/findPromotionsList")
    Observable<Result<ListEntity<ActivityBean>>> getActivities();
}
