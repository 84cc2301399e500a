/*
 * Supplies the navigation plumbing shared by navigation screens. It obtains the AMapNavi and
 * TTSController instances, registers both itself and the speech controller as navigation
 * listeners, and ties the navigator and the view to the activity lifecycle. Most listener
 * callbacks are empty hooks for subclasses. The rest log messages, report route failures in a
 * toast, or close the screen on cancel. Subclasses must assign mAMapNaviView in their own
 * onCreate, because onResume, onPause and onDestroy here use it without checking for null.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lordalio.app.gaodemap.TTSController;
import com.lordalio.app.utils.NaviErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面基类，处理导航回调。
 *
 */
public class NaviBaseActivity extends BaseActivity
		implements AMapNaviListener, AMapNaviViewListener {


	protected AMapNavi mAMapNavi;
	protected AMapNaviView mAMapNaviView;
	protected TTSController mTtsManager;
	protected List<NaviLatLng> mWayPointList;
	/**
	 * Fixed default end point. Together with mStartLatlng it seeds eList and sList, which each
	 * hold that one point after onCreate.
	 */
	protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
	protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
	protected final List<NaviLatLng> sList = new ArrayList<>();
	protected final List<NaviLatLng> eList = new ArrayList<>();

	/**
	 * 创建页面.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTtsManager = TTSController.getInstance(getApplicationContext());
		// The controller is initialised before it is registered below to receive navigator
		// callbacks.
		mTtsManager.init();
		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
		// Both this activity and the speech controller receive the navigator's callbacks.
		// onDestroy later destroys both the navigator and the controller.
		mAMapNavi.addAMapNaviListener(mTtsManager);
		//设置模拟速度
		mAMapNavi.setEmulatorNaviSpeed(75);
		sList.add(mStartLatlng);
		eList.add(mEndLatlng);
	}


	/**
	 * 当前页面恢复的时候回调这个方法.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
	}

	/**
	 * 当前页面暂停的时候回调这个方法.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
		// Speech and navigation stop on every pause. NaviActivity.onResume starts navigation
		// again on the route already calculated.
		mTtsManager.stopSpeaking();
		mAMapNavi.stopNavi();
	}

	/**
	 * 当前页面销毁的时候回调这个方法.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAMapNaviView.onDestroy();
		// Navigation is stopped before the navigator instance is destroyed, and speech is torn
		// down last.
		mAMapNavi.stopNavi();
		mAMapNavi.destroy();
		mTtsManager.destroy();
	}


	/**
	 * 导航创建失败的时候回调函数.
	 */
	@Override
	public void onInitNaviFailure() {
	}

	/**
	 * 导航创建成功的时候回调函数.
	 */
	@Override
	public void onInitNaviSuccess() {
	}

	/**
	 * 模拟导航结束的时候回调函数.
	 */
	@Override
	public void onEndEmulatorNavi() {
	}

	/**
	 * 到达目的的时候回调函数.
	 */
	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int index) {
	}

	/**
	 * 路线计算失败通知.
	 */
	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// Logs the code with its text from NaviErrorInfo, then shows the same pair in a long toast
		// so the user sees why no route was found.
		Log.e("dm","--------------------------------------------");
		Log.i("dm","路线计算失败：错误码=" + errorInfo + ",Error Message= " + NaviErrorInfo.getError(errorInfo));
		Log.i("dm","错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
		Log.e("dm","--------------------------------------------");
		Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + NaviErrorInfo.getError(errorInfo), Toast.LENGTH_LONG)
				.show();

	}

	/**
	 * 启动导航后回调函数。
	 */
	@Override
	public void onStartNavi(int type) {
	}

	/**
	 * 算路成功回调.
	 */
	@Override
	public void onCalculateRouteSuccess(int[] ids) {
	}

	/**
	 * 位置改变后回调函数.
	 */
	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}


	/**
	 * 导航播报信息回调函数.
	 */
	@Override
	public void onGetNavigationText(int type, String text) {
	}


	/**
	 * 返回键的点击事件的回调函数.
	 */
	@Override
	public boolean onNaviBackClick() {
		// Returns false and takes no action of its own on the back click.
		return false;
	}


	/**
	 * Gps开关状态回调.
	 */
	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}


	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {
		// Cancelling from the navigation view closes the activity, whose onDestroy then releases
		// the navigator and the speech controller.
		finish();
	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}


	/**
	 * 锁地图状态发生变化时回调
	 */

	@Override
	public void onLockMap(boolean isLock) {

	}

	/**
	 * 导航视图加载完毕后回调函数.
	 */

	@Override
	public void onNaviViewLoaded() {
		// Only logs. The second message warns against setting a map-loaded listener on the view's
		// map, because that replaces the SDK's own route drawing.
		Log.d("wlx", "导航页面加载成功");
		Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");

	}

	/**
	 * 主辅路状态变化回调.
	 */
	@Override
	public void notifyParallelRoad(int parallelRoadType) {
		// Codes 0, 1 and 2 each log one road state, and any other value logs nothing. For example,
		// 2 logs that the car is on the side road.
		if (parallelRoadType == 0) {
			Log.d("wlx", "当前在主辅路过渡");
			return;
		}
		if (parallelRoadType == 1) {
			Log.d("wlx", "当前在主路");
			return;
		}
		if (parallelRoadType == 2) {
			Log.d("wlx", "当前在辅路");
		}
	}

	/**
	 * 因拥堵重新算路回调函数.
	 */
	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	/**
	 * 行驶在规划线路之外回调函数.
	 */
	@Override
	public void onReCalculateRouteForYaw() {
	}

	/**
	 * 显示转弯回调.
	 */

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {

	}

	/**
	 * 隐藏转弯回调.
	 */
	@Override
	public void hideCross() {
	}

	/**
	 * 显示车道信息.
	 */
	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

	/**
	 * 隐藏车道信息.
	 */
	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}

	/**
	 * 过时的回调函数（但是还是可以使用）.
	 */
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

	}

	@Override
	public void onNaviMapMode(int mapMode) {

	}

	/**
	 * 字符串播报回调.
	 */

	@Override
	public void onGetNavigationText(String s) {

	}

	/**
	 * 播放声音回调函数.
	 */

	@Override
	public void onPlayRing(int i) {

	}

	@Override
	public void showModeCross(AMapModelCross aMapModelCross) {

	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos){

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfo) {

	}


	/**
	 * 交通设施信息更新回调.
	 */
	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

	}

	/**
	 * 交通设施信息更新回调.
	 */
	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

	}

	/**
	 * 交通设施信息更新回调.
	 */

	@Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }
}
