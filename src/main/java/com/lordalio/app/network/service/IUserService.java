/*
 * Retrofit declarations for the user side of the API: login, registration, password reset,
 * verification codes, profile details, car and carport owner authentication, parking search,
 * messages, orders, promotions and franchise applications. Each method yields an RxJava Observable
 * whose HTTP call runs on subscription; most wrap the payload in Result, while a few return their
 * own entity types. Retrofit drops a query parameter whose boxed argument is null, but primitive
 * arguments are always sent. Form-encoded methods put passwords in the request body and the other
 * values in the query string.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.CarportAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.CreateAccountEntity;
import com.lordalio.app.entity.Dic;
import com.lordalio.app.entity.ForgotPwdEntity;
import com.lordalio.app.entity.GetOSSKeyentity;
import com.lordalio.app.entity.GroupInfo;
import com.lordalio.app.entity.JoinUsEntity;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Message;
import com.lordalio.app.entity.ResponseToken;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.SearchCarport;
import com.lordalio.app.entity.SendCodeEntity;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.entity.UserDetail;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IUserService {


    /**
     * 7.判断某项是否存在
     *
     * @param type  判断项
     * @return 结果
     */
    @GET("/users/check")
    Observable<Result<String>> check(@Query("type") String type);


    /**
     * 查找停车位–租车搜索停车位
     *
     * @param lng
     * @param lat
     * @param offset
     * @param limit
     * @return
     */
    @GET("users/findCarport")
    Observable<Result<ListEntity<SearchCarport>>> findCarport(@Query("longitude") Double lng, @Query("latitude") Double lat, @Query("offset") Integer offset, @Query("limit") Integer limit);



    /**
     * Unlike the users/ paths, this resolves directly under the base URL and returns the
     * dictionary entries of the given dicType.
     */
    @GET("findDicValue")
    Observable<Result<ListEntity<Dic>>> findDicValue(@Query("dicType") String dicType);

    /**
     * 车主认证
     *
     * @return string
     */
    @POST("users/carOwnerAuth")
    Observable<Result<String>> carAuth(@Query("plate") String plate, @Query("userId") Integer userId, @Query("travelLicensePhoto") String travelLicensePhoto
            , @Query("idNumber") String idNumber, @Query("driversLicensePhoto") String driversLicensePhoto);

    /**
     * userId fills the path segment; Retrofit rejects a null path value instead of omitting it.
     */
    @GET("users/{userId}/parks")
    Observable<Result<ListEntity<GroupInfo>>> findMyPark(@Path("userId") Integer userId);

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment in
     * the base URL.
     */
    @GET("/users/QRCode")
    Observable<Result<String>> getQRCode(@Query("userId") Integer userId);

    /**
     * 修改用户详细信息
     *
     * @param user
     * @return
     */
    @POST("users/updateDetail")
    Observable<Result<UserDetail>> updateUserDetail(@Body UserDetail user);

    /**
     * 修改密码
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("users/updateLoginPwd")
    Observable<Result> updatepassword(@Query("userId") int userId,
                                      @Field("newPwd") String newPwd,
                                      @Field("oldPwd") String oldPwd
    );


    //获取阿里云帐号

    @GET("sts")
    Observable<GetOSSKeyentity> getSTS(@Query("type") int type);


    //获取附近的车位
    @GET("users/nearbyPark")
    Observable<Result<ListEntity<CarportDetail>>> nearbypark(@Query("longitude") double longitude, @Query("latitude") double latitude
            , @Query("offset") int offset, @Query("limit") int limit);


    //获取用户的详细信息

    @GET("users/findDetail")
    Observable<Result<UserDetail>> findDetail(@Query("userId") Integer userId);


    //检测车主有没有认证过

    @GET("users/carOwnerAuth")
    Observable<Result<CarAuthRecord>> carOwnerAuthStatus(@Query("userId") Integer userId);

    //检测车位主有没有认证过

    @GET("users/carportOwnerAuth")
    Observable<Result<CarportAuthRecord>> carportOwnerAuthStatus(@Query("userId") Integer userId);

    /**
     * 发送验证码
     * 异步流
     * Rxjava返回
     */
    @GET("users/sendCode")
    Observable<SendCodeEntity> getSendCode(@Query("time") String time,
                                           @Query("phone") String phone,
                                           @Query("type") int type,
                                           @Query("sign") String sign);


    /**
     * 创建账号
     *
     * @param phone
     * @param pwd
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("users/")
    Observable<CreateAccountEntity> getCreateInfo(@Query("phone") String phone, @Field("pwd") String pwd, @Query("verifyCode") String verifyCode, @Query("invitationId") String invitationId);

    /**
     * 7.0重置登录密码
     *
     * @param phone
     * @param pwd
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("users/forgetLoginPwd")
    Observable<ForgotPwdEntity> getNewPwdInfo(@Query("phone") String phone, @Field("newPwd") String pwd, @Query("verifyCode") String verifyCode);


    /**
     * Paged like findCarport; a null offset or limit leaves that key out of the query.
     */
    @GET("users/messageList")
    Observable<Result<ListEntity<Message>>> messages(@Query("userId") Integer userId,
                                                     @Query("offset") Integer offset,
                                                     @Query("limit") Integer limit);



    /**
     * Only the password goes in the form body; phone, lastPhoneType and lastPhoneId stay in the
     * URL query.
     */
    @FormUrlEncoded
    @POST("users/token")
    Observable<Result<ResponseToken>> login(@Query("phone") String phone,
                                            @Field("pwd") String pwd,
                                            @Query("lastPhoneType") String lastPhoneType,
                                            @Query("lastPhoneId") String lastPhoneId);



    /**
     * Unlike messages, no paging parameters are sent; the int userId is always present.
     */
    @GET("users/findAllOrder")
    Observable<Result<ListEntity<TbOrder>>> allorders(@Query("userId") int userId);




    /**
     * The raw Result leaves the payload type unbound; IPromotionService offers a typed, paged list
     * instead.
     */
    @GET("promotions")
    Observable<Result> getPromotions();


    /**
     * A POST with no body: every value, including the always-present dicId, goes into the query
     * string.
     */
    @POST("users/franchise")
    Observable<Result<JoinUsEntity>> franchise(@Query("name") String name,
                         @Query("franchiseUserName") String franchiseUserName,
                         @Query("dicId") int dicId,
                         @Query("address") String address,
                         @Query("phone") String phone,
                         @Query("description") String description
    );

}
