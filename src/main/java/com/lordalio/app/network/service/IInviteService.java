/*
 * Declares a GET for the list of friends a user invited; a null userId is left out of the query.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.InvitedFriend;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IInviteService {
    @GET("/invitations/inviteList")
    Observable<Result<ListEntity<InvitedFriend>>> getInvitedList(@Query("userId") Integer userId);
}
