/*
 * Speaks AMap navigation prompt text through Android's TextToSpeech and ignores every other
 * navigation callback. Callers get the shared instance from getInstance, then call init to create
 * the engine. The engine answers through onInit, which marks speech ready and sets the Chinese
 * locale. After that, text from onGetNavigationText(int, String) is queued behind earlier prompts;
 * before it, the text is dropped. destroy shuts the engine down and clears the shared instance, so
 * the next getInstance builds a fresh one.
 */
package com.lordalio.app.gaodemap;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.Locale;

/**
 * 导航语音播报：把导航回调的播报文字交给系统 TextToSpeech。其余导航回调不处理。
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {

    /**
     * The process-wide instance; destroy resets it to null.
     */
    private static TTSController ttsManager;
    private final Context mContext;
    private TextToSpeech mTts;
    /**
     * Set only by onInit, and speak refuses text while it is false, so prompts that arrive before
     * the engine finishes starting are lost, not buffered.
     */
    private boolean ready;

    private TTSController(Context context) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold a reference to an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (ttsManager == null) {
            ttsManager = new TTSController(context);
        }
        return ttsManager;
    }

    /**
     * Must run before anything can be spoken; while an engine exists, repeated calls do nothing.
     */
    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves speech off for this engine's lifetime, and nothing
        // here retries.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            mTts.setLanguage(Locale.CHINA);
        }
    }

    private void speak(String text) {
        if (mTts != null && ready && text != null) {
            // QUEUE_ADD appends to pending speech instead of interrupting it; the utterance id is
            // the text's hash, so identical prompts share an id.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }

    /**
     * Stops current and queued speech but keeps the engine, so the next prompt is spoken normally.
     */
    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stop();
        }
    }

    /**
     * Afterwards the instance is detached: callers must call getInstance and init again, and speak
     * on an old reference does nothing because mTts is null.
     */
    public void destroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        ready = false;
        ttsManager = null;
    }

    // 播报回调
    @Override
    public void onGetNavigationText(int type, String text) {
        // The type argument is not used; every prompt text is spoken the same way.
        speak(text);
    }

    /**
     * Text from this single-argument variant is not spoken.
     */
    @Override
    public void onGetNavigationText(String s) {
    }

    // 以下导航回调不需要播报
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfo) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }
}
