/*
 * Declares the wallet endpoints: payment password, balance and daily sums, paged income and
 * payment records, coupons, deposits, recharge and withdrawal. Each method returns an Rx
 * Observable that issues its request when subscribed; @Query values travel in the URL and @Field
 * values in a form-encoded body.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.Account;
import com.lordalio.app.entity.Coupon;
import com.lordalio.app.entity.Income;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.RefundWithdrawRecords;
import com.lordalio.app.entity.ResponseCouponSum;
import com.lordalio.app.entity.ResponsePayDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.SumMoney;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IAccountService {
    @FormUrlEncoded
    @POST("/wallet/setPayPwd")
    Observable<Result<Account>> setpaypsd(@Query("userId") int userId,
                                          @Field("payPwd") String payPwd);

    @FormUrlEncoded
    @POST("/wallet/updatePayPwd")
    Observable<Result<Account>> changepaypsd(@Query("userId") int userId,
                                          @Field("oldPayPwd") String oldPayPwd,
                                          @Field("newPayPwd") String newPayPwd);

    /**
     * userId is a boxed Integer, so passing null makes Retrofit drop the parameter from the URL
     * instead of failing.
     */
    @GET("/wallet/findMoney")
    Observable<Result<Account>> findMoney(@Query("userId") Integer userId);

    @GET("/wallet/todayIncome")
    Observable<Result<SumMoney>> findTodayIncomeSum(@Query("userId") Integer userId);

    @GET("/wallet/todayPaySum")
    Observable<Result<SumMoney>> findTodayPaySum(@Query("userId") Integer userId);

    /**
     * Uses the same path as payDetailLoadmore but sends no offset or limit; the load-more variant
     * appends both, so offset 20 and limit 10 are added after userId as offset=20 and limit=10.
     */
    @GET("/wallet/payDetail")
    Observable<Result<ListEntity<ResponsePayDetail>>> payDetail(@Query("userId") Integer userId);
    @GET("/wallet/payDetail")
    Observable<Result<ListEntity<ResponsePayDetail>>> payDetailLoadmore(@Query("userId") Integer userId,
                                                                   @Query("offset") Integer offset,
                                                                   @Query("limit") Integer limit);

    /**
     * Same pattern as payDetail: the first page omits offset and limit, and profitIncomeLoadmore
     * adds them.
     */
    @GET("/wallet/profitIncome")
    Observable<Result<ListEntity<Income>>> profitIncome(@Query("userId") Integer userId);
    @GET("/wallet/profitIncome")
    Observable<Result<ListEntity<Income>>> profitIncomeLoadmore(@Query("userId") Integer userId,
                                                          @Query("offset") Integer offset,
                                                          @Query("limit") Integer limit);

    @GET("/wallet/couponSum")
    Observable<Result<ResponseCouponSum>> couponSum(@Query("userId") Integer userId);

    /**
     * Takes primitive ints, so unlike the Integer-based methods every parameter is always sent.
     */
    @GET("/wallet/couponList")
    Observable<Result<ListEntity<Coupon>>> getCoupons(@Query("userId") int userId,
                                                      @Query("offset") int offset,
                                                      @Query("limit") int limit);

    /**
     * Not form-encoded, so all three values go in the query string and Retrofit sends the POST
     * with an empty body.
     */
    @POST("/wallet/payDeposit")
    Observable<Result<String>> payDeposit(@Query("userId") int userId,
                                          @Query("depositType") int depositType,
                                          @Query("payType") int payType);

    /**
     * money is a float turned into text with toString, so 12.5f is sent as 12.5 and 1.0E7f as
     * 1.0E7.
     */
    @POST("/wallet/recharge")
    Observable<Result<String>> recharge(@Query("userId") int userId,
                                        @Query("money") float money,
                                        @Query("payType") int payType);

    @GET("/wallet/findDepositSchedule")
    Observable<Result<RefundWithdrawRecords>> returnDepositSchedule(@Query("userId") int userId,
                                                                    @Query("type") String type);

    /**
     * Returns the raw Result type, so the response is parsed without a typed payload.
     */
    @FormUrlEncoded
    @POST("/wallet/returnDeposit")
    Observable<Result> returnDeposit(@Query("userId") int userId,
                                     @Query("depositType") int depositType,
                                     @Field("payPwd") String payPwd);

    /**
     * Only payPwd is in the form body; the amount, real name and account number travel in the
     * query string, and a double such as 100.5 is sent as 100.5.
     */
    @FormUrlEncoded
    @POST("/wallet/withdraw")
    Observable<Result> WithDraw(@Query("userId") int userId,
                                @Query("money") double money,
                                @Query("realName") String realName,
                                @Query("accountNumber") String accountNumber,
                                @Field("payPwd") String payPwd);

    @GET("/wallet/withdraws")
    Observable<Result<ListEntity<RefundWithdrawRecords>>> getWithdrawRecords(@Query("userId") int userId,
                                                                             @Query("refundType") String refundType,
                                                                             @Query("offset") int offset,
                                                                             @Query("limit") int limit);

    /**
     * The new password goes in the body, while the verification code and phone go in the query
     * string alongside userId.
     */
    @FormUrlEncoded
    @POST("/wallet/findBackPayPwd")
    Observable<Result> findbackpaypsd(@Query("userId") int userId,
                                     @Field("newPayPwd") String newPayPwd,
                                     @Query("verifyCode") String verifyCode,
                                     @Query("phone") String phone);



}
