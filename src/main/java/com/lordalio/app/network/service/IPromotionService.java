/*
 * Retrofit call that fetches one page of promotions as an RxJava Observable.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.ActivityBean;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 活动信息
 *
 */
public interface IPromotionService {
    /**
     * The leading slash resolves this path from the host root, not the base URL path; offset and
     * limit are primitives, so both are always sent.
     */
    @GET("/promotions/findPromotionsList")
    Observable<Result<ListEntity<ActivityBean>>> findPromotionsList(@Query("offset") int offset,
                                                            @Query("limit") int limit
    );
}
