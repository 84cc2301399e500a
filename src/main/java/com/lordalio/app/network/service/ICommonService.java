/*
 * Declares one GET that sends configKey as a query value and returns a Result holding a
 * string-to-string map.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.Result;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ICommonService {
    @GET("/showAd")
    Observable<Result<Map<String, String>>> showAd(
            @Query("configKey") String configKey);
}
