/*
 * Callback for a tapped cluster marker with the items grouped under it.
 */
package com.lordalio.app.gaodemap.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 聚合点点击事件监听器
 */
public interface ClusterClickListener {
     void onClick(Marker marker, List<ClusterItem> clusterItems);
}
