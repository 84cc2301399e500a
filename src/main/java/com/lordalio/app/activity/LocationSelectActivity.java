package com.lordalio.app.activity;

import android.widget.ListView;

import com.amap.api.maps2d.MapView;

/**
 * 地图选点 (2D map). Only the views its LocationSelectActivity_ViewBinding fills; no screen opens it.
 */
public class LocationSelectActivity extends BaseActivity {

    MapView mapView;
    ListView mapList;
}
