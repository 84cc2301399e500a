/*
 * Declares carport endpoints for adding, renting out, editing and locating carports, favourites,
 * sharing with other users, lock records and rental time, plus the order list and the owner
 * application. Paths without a leading slash resolve relative to the base URL's path, while those
 * starting with a slash resolve from the host root, so the two forms reach the same place only
 * when the base URL has no path. Placeholders such as {carportId} are filled from the @Path
 * arguments.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.AuthUser;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Community;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.RentCarportTime;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.gaodemap.cluster.CarportMapData;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ICarportService {

    /**
     * The map's entries are sent as form fields; a null key or value in the map makes Retrofit
     * throw when the call is built.
     */
    @FormUrlEncoded
    @POST("carports/carport")
    Observable<Result> addAnotherCarport(@FieldMap Map<String, Object> fieldMap);

    @GET("carports/collections")
    Observable<Result<ListEntity<CarportDetail>>> getCollections(@Query("userId") int userId);

    @GET("carports/communitys")
    Observable<Result<ListEntity<Community>>> getCommunitys();

    /**
     * distance, longitude and latitude are primitives, so all three are always sent.
     */
    @GET("carports/findNotRentOutCarportCommunityDetail")
    Observable<Result<ListEntity<Community>>> getNotRentOutCommunity(@Query("distance") int distance,
                             @Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * carportId fills the path, while both times and userId go in the form body.
     */
    @FormUrlEncoded
    @POST("carports/{carportId}/rentOuts")
    Observable<Result<Object>> leasePark(@Path("carportId") Integer carportId,
                                         @Field("startTime") String startTime,
                                         @Field("endTime") String endTime,
                                         @Field("userId") Integer userId);

    @FormUrlEncoded
    @POST("carports/{carportId}")
    Observable<Result<Object>> updateCarportLockCoding(@Path("carportId") Integer carportId, @Field("lockMac") String lockMac, @Field("userId") Integer userId);

    @HTTP(method = "DELETE", path = "carports/{carportId}/rentOuts", hasBody = true)
    Observable<Result<Object>> delLeasePark(@Path("carportId") Integer carportId,
                                             @Query("userId") Integer userId);

    /**
     * Both ids go in the path and no body parameter is declared, so Retrofit sends the POST with
     * an empty body; doCancelCollection uses the same path with DELETE.
     */
    @POST("carports/{carportId}/collections/{userId}")
    Observable<Result<CarportDetail>> doCollection(@Path("carportId") Integer carportId,
                                                   @Path("userId") Integer userId);

    @DELETE("carports/{carportId}/collections/{userId}")
    Observable<Result<CarportDetail>> doCancelCollection(@Path("carportId") Integer carportId,
                                                         @Path("userId") Integer userId);

    @GET("carports/{carportId}")
    Observable<Result<CarportDetail>> getCarportDetail(@Path("carportId") Integer carportId);

    /**
     * Pages through orders with offset and limit; boxed Integer and String values left null are
     * dropped from the URL.
     */
    @GET("orders")
    Observable<Result<ListEntity<TbOrder>>> getOrders(@Query("userId") Integer userId,
                                                      @Query("offset") Integer offset,
                                                      @Query("limit") Integer limit,
                                                      @Query("queryStatus") String queryStatus);
    @FormUrlEncoded
    @POST("users/parkMasterAuth")
    Observable<Result> tobeCarportOwner(@FieldMap Map<String, Object> fieldMap);


    @GET("carports/carsports")
    Observable<Result<ListEntity<CarportDetail>>> getMyCarport(@Query("userId") Integer userId,
                                                         @Query("offset") Integer offset,
                                                         @Query("limit") Integer limit);


    @FormUrlEncoded
    @POST("carports")
    Observable<Result<String>> modifyCarport(@FieldMap Map<String, Object> fieldMap);
    /**
     * Every argument is a query value; the boxed userId and the strings are dropped when null,
     * while zoomLevel, latitude, longitude and r are primitives and always sent.
     */
    @GET("/carports/carportNew")
    Observable<Result<List<CarportMapData>>> carportNew(@Query("userId") Integer userId,
                                                                       @Query("zoomLevel") float zoomLevel,
                                                                       @Query("latitude") double latitude,
                                                                       @Query("longitude") double longitude,
                                                                       @Query("r") double r,
                                                                       @Query("startTime") String startTime,
                                                                       @Query("endTime") String endTime,
                                                                       @Query("id") String id);

    /**
     * longitude, latitude and electricity are boxed, so a null one is left out of the form body,
     * while way and check are primitive ints and always included.
     */
    @FormUrlEncoded
    @POST("carports/liftLockRecord")
    Observable<Result<String>> liftLockRecord(@Field("useUserId") Integer useUserId,
                                              @Field("carportId") Integer carportId,
                                              @Field("lockType") Integer lockType,
                                              @Field("longitude") Double longitude,
                                              @Field("latitude") Double latitude,
                                              @Field("electricity") Float electricity,
                                              @Field("way") int way,
                                              @Field("orderId") String orderId,
                                              @Field("check") int check,
                                              @Field("useId") String useId);

    /**
     * A POST without form encoding, so userId, carportId, phone and name all travel in the query
     * string with an empty body.
     */
    @POST("/carports/share")
    Observable<Result> addShare(@Query("userId") Integer userId,
                                @Query("carportId") Integer carportId,
                                @Query("phone") String phone,
                                @Query("name") String name);

    /**
     * Shares its path with addShare and delShare; the HTTP method picks the operation: GET lists,
     * POST adds and DELETE removes by carportShareId.
     */
    @GET("/carports/share")
    Observable<Result<ListEntity<AuthUser>>> getShareList(@Query("userId") Integer userId,
                                             @Query("offset") Integer offset,
                                             @Query("limit") Integer limit);

    @DELETE("/carports/share")
    Observable<Result> delShare(@Query("userId") Integer userId,
                                @Query("carportShareId") Integer carportShareId);

    /**
     * Looks up a carport id by lockMac and receives it back as a String.
     */
    @GET("carports/carportId")
    Observable<Result<String>> getCarportId(@Query("lockMac") String lockMac);


    /**
     * Each of the three boxed values is left out of the query when it is null.
     */
    @GET("/carports/carportRentOutTimeLong")
    Observable<Result<RentCarportTime>>carportRentOutTimeLong(@Query("carportId")Integer carportId
            ,@Query("month")Integer month
            ,@Query("year")Integer year);



}
