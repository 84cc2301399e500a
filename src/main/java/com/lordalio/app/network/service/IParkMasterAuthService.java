package com.lordalio.app.network.service;

import com.lordalio.app.entity.SendCodeEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 停车主认证接口
 */
public interface IParkMasterAuthService {
    /**
     * 停车主认证接口
     * @param carportId 车位id
     * @param calculateTemplateId 计费模板id
     * @param communityId 小区
     * @param carportArbitration 仲裁协议
     * @param carportBillPhoto 水电费单
     * @param carportPhoto 车位委托授权书
     * @param carportName 车位名
     * @param carportNumber 车位数
     * @param layer 层数
     * @param carportDescription 车位描述
     * @param carportType 车位类型
     * @param auditStatus auditStatus
     * @param rentOutStatus rentOutStatus
     * @param lockMac 车位锁mac
     * @param photo String 车位图片
     * @param name 车位名
     * @param longitude float 车位经纬度
     * @param latitude float
     * @param userId 用户登录id
     * @param carportCount 车位数量
     */
    @POST("users/parkMasterAuth")
    Observable<SendCodeEntity> updatePersonDetail(@Query("carportId") int carportId,
                                                  @Query("calculateTemplateId") int calculateTemplateId,
                                                  @Query("communityId") int communityId,
                                                  @Query("carportArbitration") String carportArbitration,
                                                  @Query("carportBillPhoto") String carportBillPhoto,
                                                  @Query("carportPhoto") String carportPhoto,
                                                  @Query("carportName") String carportName,
                                                  @Query("carportNumber") int carportNumber,
                                                  @Query("layer") int layer,
                                                  @Query("carportDescription") String carportDescription,
                                                  @Query("carportType") String carportType,
                                                  @Query("auditStatus") String auditStatus,
                                                  @Query("rentOutStatus") String rentOutStatus,
                                                  @Query("lockMac") String lockMac,
                                                  @Query("photo") String photo,
                                                  @Query("name") String name,
                                                  @Query("longitude") float longitude,
                                                  @Query("latitude") float latitude,
                                                  @Query("carportCount") int carportCount,
                                                  @Query("userId") int userId,
                                                  @Query("idFrontPhoto") String idFrontPhoto,
                                                  @Query("idBackPhoto") String idBackPhoto
                                                  );
}
