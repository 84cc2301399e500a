/*
 * Scans a QR code with a ZXingView and hands the decoded text back to the activity that started
 * it. The camera runs between onStart and onStop, and the title bar's right-hand text toggles the
 * flashlight. A successful scan stops the camera, sets the result and finishes. An empty scan
 * shows a message and resumes scanning.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.utils.LogUtil;

public class QRcodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * These view fields stay null until ButterKnife.bind fills them in onCreate.
     */
    TextView tvTitle;
    TextView tvRight;
    ZXingView zvZxingview;
    private String TAG = "QRcodeActivity";
    /**
     * Tracks whether the flashlight is on, so one text view can toggle it and show the matching
     * "light on" or "light off" label.
     */
    private boolean isOpneLight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // Must follow setContentView and come before any use of the view fields.
        ButterKnife.bind(this);
        tvTitle.setText("扫描");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("开灯");
        zvZxingview.setDelegate(this);
        initLightListener();

    }

    private void initLightListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpneLight) {
                    zvZxingview.openFlashlight();
                    tvRight.setText("关灯");
                    isOpneLight = true;
                } else {
                    zvZxingview.closeFlashlight();
                    tvRight.setText("开灯");
                    isOpneLight = false;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarted on every onStart because onStop releases the camera, so returning to the
        // screen resumes scanning.
        zvZxingview.startCamera();
        zvZxingview.startSpot();
        zvZxingview.showScanRect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zvZxingview.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zvZxingview.stopCamera();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A non-empty result goes back under Params.QRSUCCESSKEY with Params.QRSUCCESSCODE as the
        // result code. An empty one keeps the screen open, shows an "invalid link, scan again"
        // toast and calls startSpot to scan again.
        if (!TextUtils.isEmpty(result)) {
            zvZxingview.stopCamera();
            zvZxingview.onDestroy();
            Intent intent = new Intent();
            intent.putExtra(Params.QRSUCCESSKEY, result);
            setResult(Params.QRSUCCESSCODE, intent);
            finish();
        } else {
            Toast.makeText(this, "链接无效,请重新扫描", Toast.LENGTH_SHORT).show();
            zvZxingview.startSpot();
        }

        // Runs for both outcomes, giving a 200 ms vibration whenever a decode is reported.
        vibrate();

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.e(TAG, "打开相机出错");
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
