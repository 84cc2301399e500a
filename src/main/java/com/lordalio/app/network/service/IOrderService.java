package com.lordalio.app.network.service;

import com.lordalio.app.entity.FeeNote;
import com.lordalio.app.entity.LimitResult;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.entity.CalculateResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IOrderService {

    /**
     * 阻止超售
     *
     * @param cityId 城市id
     * @return 结果
     */
    @GET("orders/LimitNumber")
    Observable<Result<LimitResult>> LimitNumber(@Query("cityId") String cityId);

    /**
     * 预定车位
     *
     * @param userId       用户id
     * @param carportId    车位id
     * @param bookStartTime 预约开始时间
     * @param bookEndTime   预约结束时间
     * @return 结果
     */
    @FormUrlEncoded
    @POST("orders")
    Observable<Result<String>> bookOrder(@Field("userId") Integer userId, @Field("carportId") Integer carportId, @Field("bookStartTime") String bookStartTime
            , @Field("bookEndTime") String bookEndTime,@Field("plate") String plate, @Query("couponCodes") String[] couponCodes);

    /**
     * 取消占位费note
     *
     * @param orderId 订单标识
     * @return 结果
     */

    @GET("/orders/{orderId}/cancelFee")
    Observable<Result<FeeNote>> calculateCancelFee(@Path("orderId") String orderId );

    /**
     * 取消占位费
     *
     * @param orderId 订单标识
     * @return 结果
     */

    @POST("/orders/{orderId}/cancelFee")
    Observable<Result<String>> cancelOrder(@Path("orderId") String orderId);



    /**
     * 计算费用
     *
     * @param userId        操作人
     * @param orderId       订单id
     * @param templateId    计费模板id
     * @param carportId     车位id
     * @param bookStartTime 预约开始时间
     * @param bookEndTime   预约结束时间
     * @param couponCodes   使用的优惠券
     * @return 结果
     */
    @GET("orders/calculateFee")
    Observable<Result<CalculateResult>> calculateFee(@Query("userId") Integer userId, @Query("orderId") String orderId, @Query("templateId") Integer templateId
            , @Query("carportId") Integer carportId, @Query("lastPayTime") String bookStartTime, @Query("calculateTime") String bookEndTime,
            @Query("couponCodes") String[] couponCodes);


    /**
     * 向服务器获取一个订单的详细信息
     *
     * @param orderId:订单的id
     * @return result:服务器给与app端的信息，包含订单的详细
     */
    @GET("orders/{orderId}")
    Observable<Result<OrderDetail>> queryOrderDetail(@Path("orderId") String orderId);

    /**
     * 降下订单车位的车位锁
     *
     * @param orderId:订单的id
     * @return 结果
     */
    @FormUrlEncoded
    @POST("orders/{orderId}/locks/down")
    Observable<Result<String>> lockDown(@Path("orderId") String orderId, @Field("useUserId") Integer useUserId, @Field("carportId") Integer carportId
            , @Field("latitude") Double latitude, @Field("longitude") Double longitude,  @Field("electricity") Float electricity, @Field("useId") String useId,@Field("way") int way);

    /**
     * 升起订单车位的车位锁
     *
     * @param orderId:订单的id
     * @return 结果
     */
    @FormUrlEncoded
    @POST("orders/{orderId}/locks/up")
    Observable<Result<String>> lockUp(@Path("orderId") String orderId, @Field("useUserId") Integer useUserId, @Field("carportId") Integer carportId
            , @Field("latitude") Double latitude, @Field("longitude") Double longitude,  @Field("electricity") Float electricity, @Field("useId") String useId,@Field("way") int way);


    /**
     * 订单支付
     *
     * @param userId           操作人
     * @param orderId          订单id
     * @param money            支付金额
     * @param payType          支付方式
     * @param calculateStartTime 计时开始时间
     * @param calculateEndTime   计时结束时间
     * @param couponCodes      优惠码
     * @return 结果
     */
    @FormUrlEncoded
    @POST("orders/orderPay")
    Observable<Result<String>> orderPay(@Query("userId") Integer userId, @Query("orderId") String orderId, @Query("money") Float money
            , @Query("payType") int payType, @Field("payPwd") String payPwd,  @Query("calculateStartTime") String calculateStartTime, @Query("calculateEndTime") String calculateEndTime,
                                        @Query("couponCodes") String couponCodes  );

    /**
     * 订单反馈
     *
     * @param orderId 订单标识
     * @return 结果
     */
    @POST("/orders/{orderId}/feedback")
    Observable<Result> feedBack(@Path("orderId") String orderId,@Query("feedbackDetail") String feedbackDetail,@Query("feedbackType") String feedbackType,@Query("images") String images);


}
