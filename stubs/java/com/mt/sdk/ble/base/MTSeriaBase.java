// Stand-in for the MT BLE SDK's serial link (MTSeriaBase): connects to an emulated lock and delivers its replies on the main looper.
package com.mt.sdk.ble.base;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mt.sdk.ble.EmulatedLocks;
import com.mt.sdk.ble.MTBLEManager;
import com.mt.sdk.ble.model.ActionRecord;
import com.mt.sdk.ble.model.ErroCode;
import com.mt.sdk.ble.model.WriteCharactAction;

import java.util.List;

public class MTSeriaBase {
    public interface CallBack {
        void onConnect(ErroCode erroCode);
        void reTryConnect(int times);
        void onDisConnect(ErroCode erroCode);
        void onManualDisConnect(ErroCode erroCode);
        void onDatasRecive(BluetoothGattCharacteristic characteristic, byte[] datas);
        void onAddLogRecord(ActionRecord record);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MTBLEManager manager;
    private CallBack callBack;
    private String mac;
    private boolean connected, connecting;

    public MTSeriaBase(Context context, MTBLEManager manager) { this.manager = manager; }

    public boolean isConnected() { return connected; }

    public boolean isMTSeriaConnect() { return connected; }

    /** Connects after a short delay; a MAC with no emulated lock in range fails with code 1002. */
    public void connect(final String mac, int retry, boolean auto, CallBack callBack) {
        this.callBack = callBack;
        if (connected || connecting) return;
        this.mac = mac;
        connecting = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                CallBack cb = MTSeriaBase.this.callBack;
                boolean ok = manager.isEnable() && EmulatedLocks.exists(mac);
                connected = ok;
                if (cb != null) cb.onConnect(ok ? new ErroCode(0, "连接成功") : new ErroCode(1002, "未找到设备"));
            }
        }, 50);
    }

    public void addWriteDatasAction(WriteCharactAction action) {
        if (!connected) return;
        if (callBack != null) callBack.onAddLogRecord(new ActionRecord(mac, action.getDatas()));
        List<byte[]> replies = EmulatedLocks.handle(mac, action.getDatas());
        for (int i = 0; i < replies.size(); i++) {
            final byte[] reply = replies.get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connected && callBack != null) callBack.onDatasRecive(null, reply);
                }
            }, 50 + i * 200L);
        }
    }

    public void disConnect() {
        boolean was = connected || connecting;
        connected = false;
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        final CallBack cb = callBack;
        if (was && cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onManualDisConnect(new ErroCode(0, "手动断开"));
                }
            });
        }
    }

    public void unInit() {
        connected = false;
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        callBack = null;
    }
}
