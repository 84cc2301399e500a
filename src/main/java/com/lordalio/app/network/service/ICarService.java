/*
 * Declares car endpoints for fetching annual inspection records, submitting and paying for an
 * inspection, and adding a car brand.
 */
package com.lordalio.app.network.service;

import com.lordalio.app.entity.CarInspection;
import com.lordalio.app.entity.Result;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ICarService {
    @GET("/car/findYearCheck")
    Observable<Result<List<CarInspection>>>findYearCheck(@Query("userId") Integer userId);

    /**
     * Each map entry becomes a form field through toString; Retrofit throws if the map, a key or a
     * value is null.
     */
    @FormUrlEncoded
    @POST("/car/yearCheck")
    Observable<Result> yearCheck(@FieldMap Map<String,Object> fieldMap);


    /**
     * Only payPwd is in the form body; userId, carCheckId, money and payType go in the query
     * string.
     */
    @FormUrlEncoded
    @POST("/car/yearCheckPay")
    Observable<Result<String>>yearCheckPay(@Query("userId") Integer userId,@Query("carCheckId") String carCheckId,
                     @Query("money") float money,@Query("payType") int payType,@Field("payPwd") String payPwd);
    /**
     * Both userId and brand are sent as form fields, not query values.
     */
    @FormUrlEncoded
    @POST("/car/addCarBrand")
    Observable<Result<String>>addCarBrand(@Field("userId") Integer userId,@Field("brand") String brand);
}
