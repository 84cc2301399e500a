/*
 * Drives turn-by-turn navigation along a drive route between two points passed in the launching
 * intent. onCreate reads the start and end coordinates, each defaulting to 0, and configures the
 * navigation view. onResume rebuilds mStartList and mEndList from those coordinates. When the
 * AMapNavi instance reports it is ready, onInitNaviSuccess calculates a route from the lists, and
 * onCalculateRouteSuccess starts navigation on it. The navigator, the speech controller and the
 * listener plumbing come from NaviBaseActivity.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.lordalio.app.Params;
import com.lordalio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面
 *
 */
public class NaviActivity extends NaviBaseActivity {

	private NaviLatLng startLatlng, endLatlng;
	List<NaviLatLng> mWayPointList;
	List<NaviLatLng> mStartList = new ArrayList<>();
	List<NaviLatLng> mEndList = new ArrayList<>();

	/**
	 * 创建页面.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi);
		// mAMapNaviView must be assigned here because NaviBaseActivity's onResume, onPause and
		// onDestroy call it without a null check.
		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		mAMapNaviView.onCreate(savedInstanceState);
		mAMapNaviView.setAMapNaviViewListener(this);
		//获取intent中的数据
		Intent intent = getIntent();
		startLatlng = new NaviLatLng();
		// A missing extra yields 0, and a start of exactly 0,0 makes onInitNaviSuccess plan from
		// the current position instead.
		startLatlng.setLatitude(intent.getDoubleExtra(Params.startLatitude,0));
		startLatlng.setLongitude(intent.getDoubleExtra(Params.startLongtitude,0));
		endLatlng = new NaviLatLng();
		double endLatitude = intent.getDoubleExtra(Params.endLatitude,0);
		double endLongtitude = intent.getDoubleExtra(Params.endLongtitude,0);
		endLatlng.setLatitude(endLatitude);
		endLatlng.setLongitude(endLongtitude);
		setAmapNaviViewOptions();
	}

	/**
	 * 设置导航view.
	 */
	private void setAmapNaviViewOptions() {
		if (mAMapNaviView == null) {
			return;
		}
		// Rerouting for yaw and for traffic jams are both on, so the route is recalculated when
		// the car leaves it or traffic blocks it; the setting menu and the traffic bar are hidden.
		AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
		viewOptions.setSettingMenuEnabled(false);
		//是否使用导航夜间模式
		viewOptions.setNaviNight(false);
		viewOptions.setReCalculateRouteForYaw(true);
		viewOptions.setReCalculateRouteForTrafficJam(true);
		viewOptions.setTrafficInfoUpdateEnabled(true);
		viewOptions.setCameraInfoUpdateEnabled(true);
		viewOptions.setScreenAlwaysBright(true);
		viewOptions.setTrafficBarEnabled(false);
		mAMapNaviView.setViewOptions(viewOptions);
	}


	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		// If strategyConvert throws, the route is planned with strategy 0.
		int strategy = 0;
		try {
			strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 没有起点时从当前位置开始算路
		if(startLatlng.getLatitude()==0 && startLatlng.getLongitude()==0){
			mAMapNavi.calculateDriveRoute(mEndList, mWayPointList, strategy);
		}else{
			mAMapNavi.calculateDriveRoute(mStartList, mEndList, mWayPointList, strategy);
		}
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		super.onCalculateRouteSuccess(ids);
		// Each successful route calculation starts navigation immediately with type 1.
		mAMapNavi.startNavi(1);
	}

	/**
	 * 当前页面恢复的时候回调这个方法.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
		// Clearing first keeps each list at one point, however many times the activity resumes.
		mStartList.clear();
		mEndList.clear();
		mStartList.add(startLatlng);
		mEndList.add(endLatlng);
		// Navigation stopped in onPause goes on along the calculated route; before the first
		// route exists this call does nothing.
		mAMapNavi.startNavi(1);
	}

	/**
	 * 当前页面销毁的时候回调这个方法.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 当前页面暂停的时候回调这个方法.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();

	}
}
