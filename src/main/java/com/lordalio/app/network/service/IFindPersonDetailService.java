/*
 * Declares a GET that fetches a user's detail by userId and parses it straight into UserDetail,
 * without a Result wrapper.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.UserDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IFindPersonDetailService {
    @GET("users/findDetail")
    Observable<UserDetail> findPersonDetail(@Query("userId") int userId);
}
