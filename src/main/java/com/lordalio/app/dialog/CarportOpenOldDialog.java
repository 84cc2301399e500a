/*
 * Drives a BLE parking lock from a modal dialog. showWithTask normalizes the lock MAC, makes sure
 * Bluetooth is on, and starts a task. The task writes straight to a lock that is already
 * connected, connects to it, or scans for it when no address is given. After a connect, the dialog
 * subscribes to the notify characteristic and queries the battery level if it is unknown, and 100
 * ms later writes the raise or lower command. A main-looper handler animates an 8 s progress bar
 * while a resend loop repeats the command every 2 s until the lock replies. Failures show one of
 * two retry layouts whose buttons restart the task.
 */
package com.lordalio.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.ble.BltDataUtil;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.ToastUtil;

import java.util.Arrays;
import java.util.UUID;

/**
 * One task runs at a time. mac, up, electricity, sendRev and the counters below are shared by the
 * BLE callbacks, the progress handler and the resend runnable.
 */
public class CarportOpenOldDialog extends Dialog {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_try_two)
    LinearLayout layoutTryTwo;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_try_one)
    LinearLayout layoutTryOne;
    /**
     * Gets the status codes 1 to 8 that notify assigns, together with the direction and MAC of the
     * current task.
     */
    OnLockStatusChangeListener onLockStatusChangeListener;
    private BluetoothDevice device;
    /**
     * Battery level as a fraction, null until a battery reply arrives. It is cleared when
     * showWithTask gets a different lock. While it is null, every notification sends another
     * battery query.
     */
    private Float electricity;
    private BluetoothClient client;
    private UUID serviceUUID, characterUUID, notifyCharacterUUID;
    private final Context context;
    //总进度数值
    private final int maxTime = 8000;
    //是否停止
    private boolean stop = true;
    /**
     * Elapsed progress in milliseconds. It grows by 266 per tick and is compared against the 8000
     * maximum.
     */
    private int count;

    /**
     * Requested direction: true writes BltDataUtil.upCarLock and false writes downCarLock.
     */
    private boolean up;

    //重试个数
    private int tryCount = 0;

    /**
     * Holds only the delayed disconnect posted on dismiss. startTask clears it, so restarting
     * within 8 s keeps the existing connection.
     */
    private final Handler disconnectHandler = new Handler(Looper.getMainLooper());

    private final BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            if (openOrClosed) {
                // Reruns the task with the stored mac. That value is already in colon form, 17
                // characters long, so it is not reformatted a second time.
                showWithTask(mac, up);
            }
        }
    };

    public Float getElectricity() {
        return electricity;
    }

    public void setOnLockStatusChangeListener(OnLockStatusChangeListener onLockStatusChangeListener) {
        this.onLockStatusChangeListener = onLockStatusChangeListener;
    }

    public interface OnLockStatusChangeListener {
        /**
         * statusCode follows notify: 1 lowered, 2 lowering, 3 raised, 4 raising, 5 moving, 6
         * initial state, 7 already down, 8 already up.
         */
        void onStatusChange(boolean up, String mac, int statusCode, String statusMsg);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Only takes effect at the next startTask. showWithTask overwrites it with its own argument.
     */
    public void setUp(boolean up) {
        this.up = up;
    }

    //停车场地锁mac地址
    private String mac;


    public CarportOpenOldDialog(Context context) {
        super(context);
        this.context = context;
        //初始化蓝牙
        serviceUUID = UUID.fromString("0000f1f0-0000-1000-8000-00805f9b34fb");
        characterUUID = UUID.fromString("0000f1f1-0000-1000-8000-00805f9b34fb");
        notifyCharacterUUID = UUID.fromString("0000f1f2-0000-1000-8000-00805f9b34fb");
        // Touches outside the dialog do not close it, so the scan and the writes are stopped only
        // through dismiss or the cancel button.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_carport_open);
        ButterKnife.bind(this, this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                client.stopSearch();
                tvInfo.removeCallbacks(runnable);
                // The disconnect is delayed 8000 ms so that a task restarted soon after can reuse
                // the link. startTask removes this callback.
                disconnectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        client.disconnect(mac);
                    }
                }, 8000);

            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Assigns client when the dialog appears. showWithTask also fetches it itself in
                // case it is still null when that method reaches it.
                client = MyApplication.getInstance().getBlueToothClient();
                if (client.isBleSupported()) {
                    //打开蓝牙
                    if (!client.isBluetoothOpened()) {
                        client.openBluetooth();
                    }
                }
            }
        });
        // Makes the bar's units match count, so one unit is one millisecond.
        progressBar.setMax(maxTime);
    }

    /**
     * Progress ticker for message 1. dispatchMessage is overridden, so every message lands here
     * rather than in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (!stop) {
                // Reschedules before checking the limit. Example: after 30 ticks count is 7980,
                // and the 31st tick makes it 8246, which is above 8000, so stop is set and the bar
                // is pinned at maxTime.
                handler.sendEmptyMessageDelayed(1, 266);
                progressBar.setProgress(count += 266);
            }
            // The hint switches once count reaches 2666, which is after 11 ticks (2926), about 3
            // s.
            tvTitle.setText(count < 2666 ? "正在努力搜索……" : "离车锁近一点更容易搜到");
            if (count > 8000) {
                stop = true;
                progressBar.setProgress(maxTime);
            }

        }
    };


    /**
     * mac must be non-null, because it is upper-cased unconditionally. A 12-character MAC without
     * separators is turned into colon form. Any other length is only upper-cased.
     */
    public void showWithTask(String mac, boolean up) {
        if (!isShowing()) {
            // Shows the dialog first, so the views updated below are visible and the show listener
            // can open Bluetooth.
            show();
        }
        if (client == null) {
            client = MyApplication.getInstance().getBlueToothClient();
        }
        // Registered on every call and removed in dismiss. It reads the current mac and up, so a
        // switch-on reruns the task for the lock being handled.
        client.registerBluetoothStateListener(bluetoothStateListener);

        if (client.isBleSupported()) {
            //打开蓝牙
            if (!client.isBluetoothOpened()) {
                client.openBluetooth();
            }
        }
        // sendRev goes back to 0 only here. Retries started from the buttons keep the previous
        // value, so once a lock reply has arrived they write once without the resend loop.
        sendRev = 0;
        layoutProgress.setVisibility(View.VISIBLE);
        // The electricity reading belongs to one lock, so it is dropped when the incoming address
        // differs from the stored one, ignoring case.
        if (this.mac != null && !mac.toUpperCase().equalsIgnoreCase(this.mac)) {
            electricity = null;
        }
        this.mac = mac.toUpperCase();
        // Example: "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6".
        if (mac.length() == 12) {
            //每两位添加一个冒号
            this.mac = getRealMackString(mac);
        }
        this.up = up;
        if (client == null) {
            tvInfo.setText("设备蓝牙不可用");
            return;
        }

        if (client.isBleSupported()) {
            //打开蓝牙
            if (!client.isBluetoothOpened()) {
                client.openBluetooth();
                tvInfo.setText("已经打开蓝牙");
            }
        }

        startTask();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the progress ticks. Unregistering the state listener stops a Bluetooth switch-on
        // from reopening the task after dismiss.
        handler.removeMessages(1);
        if (client != null) {
            client.unregisterBluetoothStateListener(bluetoothStateListener);
        }
        if (TextUtils.isEmpty(mac)) {
            if (client != null) {
                client.disconnect(mac);
            }
        }
    }

    /**
     * The first tick comes 200 ms after this call, and later ticks come every 266 ms.
     */
    private void startProgress() {
        layoutProgress.setVisibility(View.VISIBLE);
        layoutTryTwo.setVisibility(View.GONE);
        layoutTryOne.setVisibility(View.GONE);
        progressBar.setProgress(0);
        stop = false;
        count = 0;
        handler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * tryCount records which retry button was pressed. faild uses it to show the second retry
     * layout from then on.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.tv_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                tryCount = 1;
                startTask();
                break;
            case R.id.tv_try:
                tryCount = 2;
                startTask();
                break;
        }
    }

    /**
     * Resets trySendCount so that the resend limit of sendData counts from zero for each task.
     */
    private void startTask() {
        disconnectHandler.removeCallbacksAndMessages(null);
        trySendCount = 0;
        layoutProgress.setVisibility(View.VISIBLE);
        layoutTryOne.setVisibility(View.GONE);
        layoutTryTwo.setVisibility(View.GONE);
        progressBar.setProgress(0);
        count = 0;
        startProgress();
        bleController(mac, up);
    }

    /**
     * @param address mac地址
     */
    private void bleController(String address, boolean up) {
        //检查mac地址如果为空直接进行蓝牙搜索
        if (!TextUtils.isEmpty(address)) {
            // A status of 2 writes the command at once. Any other status goes through connect
            // first.
            int connectStatus = client.getConnectStatus(address);
            if (connectStatus == 2) {
                sendData(address, up);
            } else {
                connect(address, up);
            }
        } else {
            // Without an address, the lock is located by scanning.
            search(up);
        }
    }


    private void search(boolean up) {
        // The scan lasts 8000 ms, which matches the length of the progress bar.
        SearchRequest request = new SearchRequest
                .Builder()
                .searchBluetoothLeDevice(8000)
                .build();

        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                tvInfo.setText("正在搜索地锁");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Beacon beacon = new Beacon(device.scanRecord);
                BluetoothLog.v(String.format("beacon for %s\n%s", device.getAddress(), beacon.toString()));
                LogUtil.e("ble", device.getAddress() + " == " + device.getName());
                // Colons are stripped from the scanned address before it is compared, ignoring
                // case, with the stored mac.
                String realMac = device.getAddress().replaceAll(":", "");
                if (realMac.equalsIgnoreCase(mac)) {
                    // Storing the found device makes onSearchStopped skip the failure view.
                    // onDestroy also reads it.
                    CarportOpenOldDialog.this.device = device.device;
                    client.stopSearch();
                    tvInfo.setText("找到地锁，请稍后……");
                    connect(device.getAddress(), up);
                }
            }

            @Override
            public void onSearchStopped() {
                //如果搜索结束了 还是没有找到指定地锁 则显示搜索失败的界面
                if (CarportOpenOldDialog.this.device == null) {
                    // Reached when the 8 s scan ends and no device has been stored.
                    faild();
                }
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    //搜索失败 展示重试界面
    private void faild() {
        // tryCount 0 means no retry button has been pressed yet, so the first retry layout is
        // shown. After tv_ok or tv_try the second layout is shown.
        if (tryCount == 0) {
            layoutProgress.setVisibility(View.GONE);
            layoutTryTwo.setVisibility(View.GONE);
            layoutTryOne.setVisibility(View.VISIBLE);
        } else if (tryCount == 1 || tryCount == 2) {
            layoutProgress.setVisibility(View.GONE);
            layoutTryTwo.setVisibility(View.VISIBLE);
            layoutTryOne.setVisibility(View.GONE);
        }
    }

    /*** 获取真实的地锁mac地址
     * 每两位添加一个冒号，返回拼接后的大写MAC地址
     **/
    private String getRealMackString(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i1 = 0; i1 < mac.length(); i1 += 2) {
            buffer.append(mac.charAt(i1));
            buffer.append(mac.charAt(i1 + 1));
            if (i1 != mac.length() - 2) {
                buffer.append(":");
            }
        }
        return new String(buffer).toUpperCase();
    }

    private void connect(String mac, boolean up) {
        // Connecting is tried up to three times in total, and service discovery up to twice, each
        // attempt with a 5 s timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(2)   // 连接如果失败重试2次
                .setConnectTimeout(5000)   // 连接超时5s
                .setServiceDiscoverRetry(1)  // 发现服务如果失败重试1次
                .setServiceDiscoverTimeout(5000)  // 发现服务超时5s
                .build();

        tvInfo.setText("正在连接地锁");
        client.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int i, BleGattProfile bleGattProfile) {
                if (i == 0) {
                    tvInfo.setText("连接地锁成功，请稍后……");
                    // The subscription comes before any write, so that replies to the battery
                    // query and to the command are not missed.
                    CarportOpenOldDialog.this.notify(mac);
                    if (electricity == null) {
                        sendData(mac, BltDataUtil.queryBatteryCarLock);
                    }
                    // The command write is delayed 100 ms behind the battery query.
                    tvInfo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendData(mac, up);

                        }
                    }, 100);
                } else {
                    tvInfo.setText("连接地锁失败");
                    // Disconnecting on failure leaves the next startTask to start a fresh connect,
                    // and the retry view lets the user trigger it.
                    client.disconnect(mac);
                    client.stopSearch();
                    faild();
                }
            }
        });
    }


    /**
     * Last status code taken from a notification, using the same codes as
     * OnLockStatusChangeListener.
     */
    int currentLockStatus = 0;
    /**
     * 0 while no reply has arrived. Any notification that is not a battery reply sets it to 1,
     * which stops the resend loop.
     */
    int sendRev = 0;
    /**
     * Each notification is matched in full against the BltDataUtil reply arrays. Only a value
     * whose third byte is 67 is read as a battery level.
     */
    private void notify(String mac) {
        client.notify(mac, serviceUUID, notifyCharacterUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // 第3个字节为67时，第4个字节为电量
                if(value.length>3){
                    // Example: value[2] == 67 and value[3] == 85 give an electricity of 0.85.
                    byte b = value[2];
                    if(b==67){
                        int b2 = value[3];
                        LogUtil.e("电量","电量"+b2*0.01);
                        electricity =  b2*0.01f;
                    }
                }
                // Until a battery reply has been parsed, every notification writes another query.
                if(electricity==null){
                    sendData(mac, BltDataUtil.queryBatteryCarLock);
                }
                if(value.length<=3 || value[2]!=67){ sendRev = 1; }
                // Exact array equality: a reply that differs in any byte falls through to the
                // battery branch or is ignored.
                if(Arrays.equals(value, BltDataUtil.onDown)){
                    ToastUtil.showShort(context, "降锁完成");
                    tvInfo.setText("降锁完成");
                    currentLockStatus = 1;
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "降锁完成");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onDowning)){
                    tvInfo.setText("正在降锁");
                    currentLockStatus = 2;
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "正在降锁");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onUped)){
                    ToastUtil.showShort(context, "升锁完成");
                    tvInfo.setText("升锁完成");
                    currentLockStatus = 3;
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "升锁完成");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onUping)){
                    tvInfo.setText("正在升锁");
                    currentLockStatus = 4;
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "正在升锁");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onYunDong)){
                    tvInfo.setText("升降锁中");
                    currentLockStatus = 5;
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "升降锁中");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onJinZhi)){
                    tvInfo.setText("车位锁处于初始状态");
                    ToastUtil.showShort(context, "车位锁处于初始状态");
                    currentLockStatus = 6;
                    // In the initial state the requested command is written again, whichever
                    // direction was asked for.
                    sendData(mac, up);
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "车位锁处于初始状态");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onqDown)){
                    tvInfo.setText("车位锁已经处于下降状态");
                    currentLockStatus = 7;
                    // A lock that is already down is sent the lower command again only when
                    // lowering was requested. Otherwise the user is just told its state.
                    if(!up){
                        sendData(mac, up);
                    }else{
                        ToastUtil.showShort(context, "车位锁已经处于下降状态");
                    }
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "车位锁已经处于下降状态");
                    }
                }else if(Arrays.equals(value, BltDataUtil.onqUped)){
                    tvInfo.setText("车位锁已经处于上升状态");
                    currentLockStatus = 8;
                    // Mirrors the branch above: the raise command is rewritten only when raising
                    // was requested.
                    if(up){
                        sendData(mac, up);
                    }else{
                        ToastUtil.showShort(context, "车位锁已经处于上升状态");
                    }
                    if(null != onLockStatusChangeListener){
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "车位锁已经处于上升状态");
                    }
                }else if(value.length>3 && value[2]==67){
                    int b2 = value[3];
                    LogUtil.e("电量","电量"+b2*0.01);
                    electricity =  b2*0.01f;
                }
                LogUtil.e("ble", "notify");
                if(value.length<=3 || value[2]!=67){ sendRev = 1; }
            }

            @Override
            public void onResponse(int i) {

            }
        });
    }


    /**
     * Acts only on a device stored by search, and disconnects it only when its status is 16.
     */
    protected void onDestroy() {
        if (device != null) {
            int connectStatus = client.getConnectStatus(device.getAddress());
            if (connectStatus == 16) {
                client.disconnect(device.getAddress());
            }
        }
    }


    /**
     * Fire-and-forget write used for the battery query. The result code is ignored.
     */
    private void sendData(String mac, byte[] data) {
        client.write(mac, serviceUUID, characterUUID, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    /**
     * Writes the raise or lower command. A successful write either stops or continues the resend
     * loop, and a failed write shows the retry view at once.
     */
    private void sendData(String mac, boolean up) {
        tvInfo.setText("正在发送数据");
        client.write(mac, serviceUUID, characterUUID, up ? BltDataUtil.upCarLock : BltDataUtil.downCarLock, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    tvInfo.setText("发送数据成功");
                    // Once the fourth resend has been written without a reply (five writes in all,
                    // about 8 s), the loop ends and the retry view shows. trySendCount is reset
                    // here and when a task starts.
                    if (trySendCount >= 4) {
                        tvInfo.removeCallbacks(runnable);
                        faild();
                        trySendCount = 0;
                    } else if (sendRev == 1) {
                        tvInfo.removeCallbacks(runnable);
                    } else {
                        // No reply yet: the runnable is queued again on tvInfo, which sends one
                        // more copy 2 s later.
                        tvInfo.postDelayed(runnable, 2000);
                    }
                } else {
                    tvInfo.setText("发送数据失败");
                    ToastUtil.showShort(context, "发送数据失败");
                    faild();
                }
            }
        });
    }
    /**
     * Number of resends in the current task, compared with 4 in sendData.
     */
    int trySendCount = 0;
    /**
     * Resend loop. It fires 2 s after a successful write and writes the command again only while
     * no lock reply has arrived (sendRev still 0). Each pass bumps trySendCount.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A reply that arrives during the 2 s wait makes this pass do nothing, and no further
            // write is queued.
            if (sendRev == 0) {
                tvInfo.setText("正在重试");
                trySendCount++;
                sendData(mac, up);
            }
        }
    };

}
