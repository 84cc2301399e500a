package com.lordalio.app.gaodemap.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合元素对象，定义了地点位置和状态。
 */
public interface ClusterItem {
     /**
      * 聚合元素的地理位置。
      */
     LatLng getPosition();

     /**
      * 获取车位出租信息(status)
      */
     String getRentOutStatus();

}
