package com.lordalio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.inuker.bluetooth.library.BluetoothClient;
import com.lordalio.app.entity.DaoMaster;
import com.lordalio.app.entity.DaoSession;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state: the logged-in user, the last location fix, the greenDAO session, the BLE
 * client and the stack of live activities.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private UserDetail userDetail;
    private Double latitude;
    private Double longitude;
    private DaoSession daoSession;
    private BluetoothClient bluetoothClient;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every activity is on the stack from its creation to its destruction (top = last).
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Activity getActivity(int index) {
        return activities.get(index);
    }

    /**
     * The logged-in user; after a restart it is read back from the "userDetail" JSON saved at
     * login. Before any login it is a guest UserDetail (userId 0, nobody's), since some screens ask
     * for the user id while logged out; the server then refuses the missing token.
     */
    public UserDetail getUserDetail() {
        if (userDetail == null) {
            String json = SPUtil.getValue(this, "userDetail", "");
            if (!TextUtils.isEmpty(json)) {
                userDetail = JSON.parseObject(json, UserDetail.class);
            }
        }
        if (userDetail != null) return userDetail;
        UserDetail guest = new UserDetail();
        guest.setUserId(0);
        return guest;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(this, "lordalio.db");
        }
        return daoSession;
    }

    public synchronized BluetoothClient getBlueToothClient() {
        if (bluetoothClient == null) {
            bluetoothClient = new BluetoothClient(this);
        }
        return bluetoothClient;
    }
}
