/*
 * A ClusterItem that pairs a map position with a rent-out status string, returning both exactly as
 * they were given to the constructor.
 */
package com.lordalio.app.gaodemap.cluster;

import com.amap.api.maps.model.LatLng;

public class LockData implements ClusterItem{
	
	private LatLng latLng;
	private String rentOutStatus;
	public LockData(LatLng latLng,String rentOutStatus){
		this.latLng = latLng;
		this.rentOutStatus = rentOutStatus;
	}

	@Override
	public LatLng getPosition() {
		return latLng;
	}

	@Override
	public String getRentOutStatus() {
		return rentOutStatus;
	}

}
