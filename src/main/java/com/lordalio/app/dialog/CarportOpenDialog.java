/*
 * Progress dialog that raises or lowers a Bluetooth parking lock and reads its battery level.
 * showWithTask stores the lock's address and the lock and battery commands, then queues 90 handler
 * ticks 200 ms apart (18 s). Each tick advances the progress bar and makes sure Bluetooth is on.
 * It connects through MTSeriaBase if not connected, and resends any pending command. The
 * connection callback fills revData1, revData2, currentLockStatus and electricity. Once both a
 * lock reply and a battery reply are held, the tick reports the status to the listener and closes
 * the dialog. When 18 s pass without both replies, another 18 s round is queued.
 */
package com.lordalio.app.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mt.sdk.ble.MTBLEManager;
import com.mt.sdk.ble.base.MTSeriaBase;
import com.mt.sdk.ble.model.ActionRecord;
import com.mt.sdk.ble.model.BLEBaseAction;
import com.mt.sdk.ble.model.ErroCode;
import com.mt.sdk.ble.model.LogRecord;
import com.mt.sdk.ble.model.WriteCharactAction;
import com.lordalio.app.R;
import com.lordalio.app.ble.BltDataUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CarportOpenDialog extends Dialog {
    public static final int TYPE_UP = 1;
    public static final int TYPE_DOWN = 2;
    public static final int TYPE_QUERY_ELECTRICITY = 3;
    /**
     * Every tick uses this single message code, so removeMessages(0) elsewhere clears the same
     * queue.
     */
    private static int MSG_WORK = 0;
    LinearLayout layoutProgress;
    TextView tvTitle;
    LinearLayout layoutTryOne;
    TextView tvInfo;
    LinearLayout layoutTryTwo;
    ProgressBar progressBar;
    MTSeriaBase ble;
    private final Context context;
    private final int maxTime = 8000;

    /**
     * While true, any queued tick returns immediately. It becomes false only in showWithTask or
     * when a new round starts.
     */
    private boolean stop = true;
    private String mac;
    /**
     * Latest lock reply and latest battery reply. Both must be non-null before a result is
     * reported.
     */
    private byte[] revData1;
    private byte[] revData2;

    /**
     * Lock command and battery-query command. They are rewritten on every tick while non-null;
     * data1 is cleared as soon as the lock answers.
     */
    private byte[] data1;
    private byte[] data2;
    private UUID serviceUUID;
    private UUID characterUUID;
    private UUID notifyCharacterUUID;
    private int progress;
    private int count;
    private boolean up;
    /**
     * 0 means no lock reply yet, 4 rising started, 3 rise finished, 2 lowering started, 1 lowering
     * finished.
     */
    private int currentLockStatus = 0;
    private String currentLockNote = "";
    OnLockStatusChangeListener onLockStatusChangeListener;
    private Float electricity;
    /**
     * One tick advances 200 ms. 90 ticks fill the 18000 maximum.
     */
    private int step = 200;
    private int max = 18000;
    private long timeCount = 0;

    /**
     * dispatchMessage is overridden, so every message posted to this handler runs this body
     * whatever its code.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Counted before the stop check, so ticks left over after stopping still advance it.
            timeCount += step;
            if (stop) {
                handler.removeMessages(MSG_WORK);
                return;
            }
            progress += step;
            // The bar wraps back to zero past the maximum instead of staying full.
            if (progress > max) {
                progress = 0;
            }
            progressBar.setProgress(progress);
            // If Bluetooth is off, it asks for it to be enabled and closes. The user has to start
            // the task again.
            if (!MTBLEManager.getInstance(getContext()).isEnable()) {
                MTBLEManager.getInstance(getContext()).enable(true);
                handler.removeMessages(0);
                dismiss();
                return;
            }

            // Created lazily. dismiss releases and nulls it, so the first tick after reopening
            // builds a fresh instance.
            if (ble == null) {
                ble = new MTSeriaBase(getContext(), MTBLEManager.getInstance(getContext()));
            }
            // 连接蓝牙
            if (!ble.isConnected() && !TextUtils.isEmpty(mac)) {
                ble.connect(mac, 3, true, new MTSeriaBase.CallBack() {

                    @Override
                    public void onConnect(ErroCode erroCode) {

                        // Code 1002 gets a "move closer" hint and a searching message. Any other
                        // code shows the library's own message.
                        if (erroCode.getCode() == 1002) {
                            tvTitle.setText("走近或摇下车窗可以提高成功率");
                            tvInfo.setText("正在搜索设备，请稍后");
                        } else {
                            tvInfo.setText(erroCode.getMsg());
                        }

                    }

                    @Override
                    public void reTryConnect(int i) {
                        // 重新连接
                        tvInfo.setText("正在重试" + i);
                    }

                    @Override
                    public void onDisConnect(ErroCode erroCode) {
                        try {
                            tvInfo.setText("连接断开" + erroCode.getMsg());
                            tvTitle.setText("连接断开");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onManualDisConnect(ErroCode erroCode) {
                        try {
                            tvInfo.setText("手动断开");
                            tvTitle.setText("连接断开");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }




                    @Override
                    public void onDatasRecive(BluetoothGattCharacteristic
                                                      characteristic, byte[] datas) {
                        tvInfo.setText("控锁中");
                        // Byte 2 is 'A' for lock replies. This block handles rising (byte 3 '1'
                        // gives status 4, 'A' gives status 3). The next block tests the same byte
                        // for lowering. Replies need at least 4 bytes.
                        if (datas[2] == 'A') {
                            revData1 = datas;
                            success = true;
                            data1 = null;
                            if (datas[3] == '1') {
                                currentLockNote = "开始上升";
                                currentLockStatus = 4;
                            } else if (datas[3] == 'A') {
                                currentLockNote = "上升完成";
                                currentLockStatus = 3;
                            }


                        }

                        // Lowering replies: byte 3 '2' gives status 2 and 'B' gives status 1. For
                        // example, bytes [?, ?, 'A', 'B'] set status 1.
                        if (datas[2] == 'A') {
                            success = true;
                            revData1 = datas;
                            data1 = null;
                            if (datas[3] == '2') {
                                currentLockStatus = 2;
                                currentLockNote = "开始下降";
                            } else if (datas[3] == 'B') {
                                currentLockStatus = 1;
                                currentLockNote = "降锁完成";
                            }
                        }

                        // Byte 2 'C' marks a battery reply. A byte-3 value v is shown as "电量v%"
                        // and stored as v × 0.01, so 80 is kept as 0.8.
                        if (datas[2] == 'C') {
                            revData2 = datas;
                            Log.e("tag", String.format("电量：%x", datas[3]));
                            float electricity1 = FormatUtil.byte2float(datas[3]);
                            LogUtil.d("电量", "电量" + electricity1 * 0.01);
                            tvTitle.setText("电量" + electricity1 + "%");
                            electricity = electricity1 * 0.01f;
                            success = true;
                        }




                    }


                    @Override
                    public void onAddLogRecord(ActionRecord actionRecord) {
                        // Collected for the current session only; show() clears the list.
                        actionRecordList.add(actionRecord);

                    }
                });
            }

            // Commands are written only when both the link and the serial channel report
            // connected. Otherwise the write waits for a later tick.
            if (null != data1 && data1.length > 0) {
                if (ble.isConnected() && ble.isMTSeriaConnect()) {
                    ble.addWriteDatasAction(new WriteCharactAction(null, data1, new
                            BLEBaseAction.Option(1000)));
                }

            }
            if (null != data2 && data2.length > 0) {
                if (ble.isConnected() && ble.isMTSeriaConnect()) {
                    ble.addWriteDatasAction(new WriteCharactAction(null, data2, new
                            BLEBaseAction.Option(1000)));
                }

            }

            if (revData1 != null && revData2 != null) {

                Log.d("lock", "锁回调成功");
                if (onLockStatusChangeListener != null) {


                    // Statuses 1, 2 and 3 count as final. The listener hears success, the link is
                    // closed, all buffers are cleared and the dialog closes.
                    if (currentLockStatus == 1 || currentLockStatus == 2 || currentLockStatus == 3) {
                        onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "成功");
                        handler.removeMessages(0);
                        // The listener may have dismissed the dialog, which releases ble.
                        if (ble != null) ble.disConnect();
                        data1 = null;
                        data2 = null;
                        revData1 = null;
                        revData2 = null;
                        dismiss();
                    } else {
                        // Without a final status, once 18 s have passed a rising-started status 4
                        // is still reported as success. Polling then stops and the dialog closes.
                        if (timeCount >= 18000L) {
                            Log.d("lock", "锁回调成功18000");
                            if (currentLockStatus==4){
                                onLockStatusChangeListener.onStatusChange(up, mac, currentLockStatus, "成功");
                            }
                            if (currentLockStatus==2){
                                ToastUtil.showShort(context,"降锁完成");
                            }
                            stop=true;
                            handler.removeMessages(MSG_WORK);
                            dismiss();
                        }
                    }
                }
            }
            // After 18 s with both replies present, one immediate tick runs the result branch
            // above. Otherwise the counters reset and another 90 ticks are queued. Attempts repeat
            // until a result arrives, the user cancels, or Bluetooth goes off.
            if (timeCount >= 18000L) {
                if (revData1 != null && revData2 != null) {
                    handler.sendEmptyMessage(MSG_WORK);
                } else {
                    stop = false;
                    timeCount = 0;
                    progress = 0;
                    progressBar.setProgress(progress);
                    for (int i = 0; i < 90; i++) { 
                        handler.sendEmptyMessageDelayed(MSG_WORK,(i)*200);
                    }
                }

            }
        }


    };


    private List<ActionRecord> actionRecordList = new ArrayList<>();
    private boolean success;
    private String useId;

    public CarportOpenDialog(Context context) {
        super(context);
        this.context = context;
        serviceUUID = UUID.fromString("0000f1f0-0000-1000-8000-00805f9b34fb");
        characterUUID = UUID.fromString("0000f1f1-0000-1000-8000-00805f9b34fb");
        notifyCharacterUUID = UUID.fromString("0000f1f2-0000-1000-8000-00805f9b34fb");
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_carport_open);
        // Binds the @OnClick handler on this dialog's own views.
        ButterKnife.bind(this,this);

        progressBar.setMax(max);
        setCanceledOnTouchOutside(false);
        // Any dismissal stops polling and drops queued ticks, so a closed dialog does not keep
        // driving Bluetooth.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stop=true;
                handler.removeMessages(0);
                if (ble!=null&&ble.isMTSeriaConnect()&&ble.isConnected()){
                    ble.disConnect();
                }

            }
        });

    }

    /**
     * Setting stop makes any tick still queued return early before it touches Bluetooth.
     */
    public void closeDialog(View view) {
        handler.removeCallbacksAndMessages(MSG_WORK);
        stop=true;
        dismiss();
    }

    /**
     * Null until a battery reply arrives. showWithTask clears it when the lock address changes.
     */
    public Float getElectricity() {
        return electricity;
    }

    public void setOnLockStatusChangeListener(OnLockStatusChangeListener onLockStatusChangeListener) {
        this.onLockStatusChangeListener = onLockStatusChangeListener;
    }

    /**
     * Starts or restarts a lock operation. An empty address only shows a toast and leaves the
     * dialog as it is.
     */
    public void showWithTask(String mac, boolean up) {
        if (TextUtils.isEmpty(mac)) {
            ToastUtil.showShort(context, "请添加地锁编号");
            return;
        }
        if (!isShowing()) {
            show();
        }
        stop = false;
        timeCount =0;
        progress = 0;
        progressBar.setProgress(progress);
        this.up = up;
        tvInfo.setText("正在搜索设备，请稍后");
        tvTitle.setText("");
        layoutProgress.setVisibility(View.VISIBLE);
        layoutTryTwo.setVisibility(View.GONE);
        layoutTryOne.setVisibility(View.GONE);
        // The address comparison ignores case, so "a1b2..." and "A1B2..." count as the same lock
        // and keep the battery value.
        if (this.mac!=null&&!mac.toUpperCase().equalsIgnoreCase(this.mac)) {
            electricity = null;
        }
        this.mac = mac.toUpperCase();
        // A 12-character address gets colons, for example "A1B2C3D4E5F6" becomes
        // "A1:B2:C3:D4:E5:F6". Longer forms are only upper-cased.
        if (mac.length() == 12) {
            this.mac = getRealMackString(mac);
        }
        // 90 ticks × 200 ms = 18 s. When this is called on the main thread, the first tick runs
        // only after the method returns, so data1 and data2 are already set.
        for (int i = 0; i < 90; i++) {
            handler.sendEmptyMessageDelayed(MSG_WORK,(i)*200);
        }
        data1 = getCmd(up ? 1 : 2);
        data2 = getCmd(3);
    }

    /**
     * Closes the link, then releases and nulls the Bluetooth helper so the next session starts
     * fresh.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (ble != null && ble.isConnected()) {
            ble.disConnect();
        }
        if (ble != null) {
            ble.unInit();
            ble = null;
        }
        LogRecord log = new LogRecord();
        log.setUseId(getUseId());

    }

    /**
     * Back is ignored, so the dialog closes only through cancel, a result, or Bluetooth being off.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Each new display starts a fresh action-record list.
     */
    @Override
    public void show() {
        super.show();
        actionRecordList.clear();


    }


    private void startProgress() {
        layoutProgress.setVisibility(View.VISIBLE);
        layoutTryTwo.setVisibility(View.GONE);
        layoutTryOne.setVisibility(View.GONE);

        progressBar.setProgress(0);

        stop = false;
        count = 0;
    }

    protected void onDestroy() {
    }


    /**
     * Retry reuses the last address and direction. An address that was already colon-separated is
     * only upper-cased again.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.tv_try})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:


                break;
            case R.id.tv_try:
                showWithTask(mac, up);
                break;
        }
    }

    private void faild() {
        layoutProgress.setVisibility(View.GONE);
        layoutTryTwo.setVisibility(View.VISIBLE);
        layoutTryOne.setVisibility(View.GONE);
    }

    /**
     * Inserts a colon after every character pair except the last one. The input length must be
     * even; an odd length throws on the final charAt.
     */
    private String getRealMackString(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i += 2) {
            sb.append(s.charAt(i));
            sb.append(s.charAt(i + 1));
            if (i != s.length() - 2) {
                sb.append(":");
            }
        }
        String macString = new String(sb).toUpperCase();
        return macString;
    }

    /**
     * Maps an operation type to its BltDataUtil command. An unknown type returns an empty array,
     * which the tick's length check never sends.
     */
    private byte[] getCmd(int type) {
        byte[] cmd;
        switch (type) {
            case TYPE_UP:
                cmd = BltDataUtil.upCarLock;
                break;
            case TYPE_DOWN:
                cmd = BltDataUtil.downCarLock;
                break;
            case TYPE_QUERY_ELECTRICITY:
                cmd = BltDataUtil.queryBatteryCarLock;
                break;
            default:
                cmd = new byte[0];
                break;
        }
        return cmd;
    }

    /**
     * status uses the codes of currentLockStatus. In the calls shown, describle is always "成功".
     */
    public interface OnLockStatusChangeListener {
        void onStatusChange(boolean up, String mac, int status, String describle);
    }

    /**
     * Caller-supplied session id, read in dismiss.
     */
    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    /**
     * Returns the live list, so the caller sees records added later and loses them when the dialog
     * is shown again.
     */
    public List<ActionRecord> getActionRecordList() {
        return actionRecordList;
    }

}
