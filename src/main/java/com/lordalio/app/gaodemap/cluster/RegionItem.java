/*
 * A ClusterItem that holds a position and a title as given; it has no rent-out status, so
 * getRentOutStatus always returns null.
 */
package com.lordalio.app.gaodemap.cluster;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem{

	private LatLng mLatLng;
	private String mTitle;

	public RegionItem(LatLng latLng, String title){
		mLatLng = latLng;
		mTitle =  title;
	}
	@Override
	public LatLng getPosition() {
		return mLatLng;
	}


	@Override
	public String getRentOutStatus(){
		return null;
	}

	public String getTitle(){
		return mTitle;
	}

}
