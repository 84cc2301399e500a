/*
 * Shows one carport taken from the launching intent and lets its owner rent it out for a chosen
 * time span or withdraw an existing rental. onCreate reads the CarportDetail extra, fills the form
 * through updateViews and keeps it in carportDetail, whose carport id doCancel and rentOut later
 * send to the server. Clicks arrive in onViewClicked from the view binding and branch to the image
 * picker, the QR scanner, the start/end time dialog, doCancel or doEnter. startTime and endTime
 * are set through the time dialog before doEnter lets rentOut send them. Picked photos and scanned
 * lock codes come back through onActivityResult.
 */
package com.lordalio.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.CarportOpenDialog;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Date;

public class RentCarportActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through RentCarportActivity_ViewBinding and set back
     * to null when that binding is unbound.
     */
    TextView tvTitle;
    ImageView ivCarportphoto;
    ImageView ivCarportphoto2;
    EditText etEstatelocation;
    EditText etDetaillocation;
    EditText etPilenumber;
    TextView tvRenttime;
    TextView tvRentprice;
    TextView etCarportnumber;
    EditText etLocknumber;
    TextView tvCancel;
    TextView tvConfirm;
    ImageView ivLockqrcode;


    /**
     * Set only when the intent carries a non-null "data" extra; doCancel and rentOut read its
     * carport id, so both expect it to be set by then.
     */
    private CarportDetail carportDetail;

    /**
     * Built on the first tap of the rent-time view and then reused, so its listener is attached
     * once.
     */
    private StartEndTimePicker dateTimePickerDialog;
    /**
     * Both stay null until the time dialog reports a selection; doEnter refuses to go on while
     * either is null or the start is after the end.
     */
    private Date startTime;
    private Date endTime;

    /**
     * Request codes passed to the image picker; onActivityResult uses them to send the chosen file
     * to the matching photo view.
     */
    private final int CARPORTINFO1_CODE = 10001;
    private final int CARPORTINFO2_CODE = 10002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_carport);
        // Must run after setContentView so the binding can find the views; every view field used
        // below depends on it.
        ButterKnife.bind(this);

        tvTitle.setText("出租车位");
        // Without a "data" extra nothing is filled, no lock-code watcher is attached and
        // carportDetail stays null.
        if (getIntent().hasExtra("data")) {
            final CarportDetail data = (CarportDetail) getIntent().getSerializableExtra("data");
            if (data != null) {
                // Runs before the lock-number watcher below is attached, so putting the stored
                // lock code into the field here sends no update request.
                updateViews(data);
                carportDetail = data;
            } else {
                ToastUtil.showShort(this, "车位信息获取失败");
            }


            //锁号关联
            etLocknumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The update is sent only when the text is exactly 12 characters long; typing
                    // the twelfth character fires one request, and so does the scanned value set
                    // in onActivityResult if it has 12 characters.
                    if(editable.length() == 12){
                        ServiceManager.getInstance().getCarportService()
                                .updateCarportLockCoding(data.getCarportId(),editable.toString(),
                                        MyApplication.getInstance().getUserDetail().getUserId())
                                .compose(TransformUtils.<Object>defaultResultSchedulers())
                                .subscribe(new MySubscriber<Object>(context) {
                                    @Override
                                    public void onNext(Object o) {
                                        ToastUtil.showShort(context,"车位号修改成功");
                                    }

                                    // MySubscriber's own error handling runs first; only the
                                    // SET_LOCK_CODE_ERROR code adds a toast with the server's
                                    // message, and other errors get nothing more here.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof BussinessException){
                                            BussinessException exception = (BussinessException) e;
                                            if(exception.getCode() == ErrorType.SET_LOCK_CODE_ERROR.code){
                                                ToastUtil.showShort(RentCarportActivity.this,exception.getMsg());
                                            }
                                        }
                                    }
                                });
                    }
                }
            });

        }
    }

    /**
     * Copies the detail into the form, then chooses which action button is shown and enabled from
     * the audit status and rent-out status strings.
     */
    private void updateViews(CarportDetail data) {
        // Glide loads each photo asynchronously; both views fall back to the carport image on
        // error, and the second also shows a grey logo while loading.
        Glide.with(context).load(data.getCarportPhoto()).error(R.mipmap.carportimage).into(ivCarportphoto);
        Glide.with(context).load(data.getPhoto()).placeholder(R.mipmap.book_graylogo).error(R.mipmap.carportimage).into(ivCarportphoto2);
        etEstatelocation.setText(data.getName());
        etDetaillocation.setText(data.getCarportName());
        etCarportnumber.setText(String.valueOf(data.getCarportNumber()));
        etLocknumber.setText(data.getLockMac());

        etPilenumber.setText(FormatUtil.formatLayer(data.getLayer()));
        tvRentprice.setText(data.getCalculateNote());

        String auditStatus = data.getAuditStatus();
        String rentOutStatus = data.getRentOutStatus();
        // Audit status "0" or "2" disables and greys both buttons and leaves only the confirm
        // button visible, so nothing can be submitted.
        if(auditStatus.equals("0")||auditStatus.equals("2")){
            tvCancel.setEnabled(false);
            tvCancel.setBackgroundColor(Color.parseColor("#999999"));

            tvConfirm.setEnabled(false);
            tvConfirm.setBackgroundColor(Color.parseColor("#999999"));

            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
        }else if(auditStatus.equals("1")){
            if(rentOutStatus.equals("0")){
                tvCancel.setEnabled(false);
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundColor(Color.parseColor("#0098A6"));
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
            }else{
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);

                tvCancel.setEnabled(true);
                tvCancel.setBackgroundColor(Color.parseColor("#0098A6"));

                tvConfirm.setEnabled(false);
            }

        }


    }


    /**
     * Dispatches on the clicked view id; the binding attaches it to the rent-time, cancel, confirm
     * and lock-QR views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_carportphoto:
                Single(ivCarportphoto, CARPORTINFO1_CODE);
                break;
            case R.id.iv_carportphoto2:
                Single(ivCarportphoto2, CARPORTINFO2_CODE);
                break;
            case R.id.iv_lockqrcode:
                // The scanner's reply returns to onActivityResult with request code
                // Params.GETQRCODE and is accepted only with result code Params.QRSUCCESSCODE.
                startActivityForResult(new Intent(this,QRcodeActivity.class),Params.GETQRCODE);
                break;
            case R.id.tv_renttime:

                if(dateTimePickerDialog == null){
                    dateTimePickerDialog = new StartEndTimePicker(this,
                            new StartEndTimePicker.OnTimeSelectedListener() {
                                @Override
                                public void onTimeSelected(String datestr1, Date date1, String datestr2, Date date2) {
                                    tvRenttime.setText(datestr1+" 到 "+datestr2);
                                    startTime = date1;
                                    endTime = date2;
                                    dateTimePickerDialog.dismiss();
                                }
                            });

                }
                dateTimePickerDialog.show();

                break;
            case R.id.tv_cancel:
                doCancel();
                break;
            case R.id.tv_confirm:

                doEnter();
                break;
        }
    }

    /**
     * Asks the server to withdraw the rental for carportDetail's id and the logged-in user; on
     * success it returns RESULT_OK so the caller can react, then closes the screen.
     */
    private void doCancel() {
        getkProgressHUD().show();
        ServiceManager.getInstance().getCarportService()
                .delLeasePark(carportDetail.getCarportId(), MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Object>defaultResultSchedulers())
                .subscribe(new MySubscriber<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        ToastUtil.showShort(context, "取消出租成功");
                        setResult(RESULT_OK);
                        finish();
                        // finish only schedules the close, so dismissing the progress HUD after it
                        // still runs.
                        getkProgressHUD().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getkProgressHUD().dismiss();
                        if (e instanceof BussinessException) {
                            BussinessException error = (BussinessException) e;
                            // Only the cannot-cancel error code gets a toast, and it shows the
                            // message held in ErrorType rather than one from the server.
                            if (error.getCode() == ErrorType.CANNOTCANCLERENT.code) {
                                ToastUtil.showShort(RentCarportActivity.this, ErrorType.CANNOTCANCLERENT.msg);
                            }
                        }

                    }
                });
    }


    /**
     * Created once by getCarportOpenDialog together with its status listener.
     */
    CarportOpenDialog carportOpenDialog;

    public CarportOpenDialog getCarportOpenDialog() {
        if (carportOpenDialog == null) {
            carportOpenDialog = new CarportOpenDialog(this);
            carportOpenDialog.setOnLockStatusChangeListener(new CarportOpenDialog.OnLockStatusChangeListener() {

                @Override
                public void onStatusChange(boolean locked, String s, int status, String name) {
                    carportOpenDialog.dismiss();
                    // The dialog is dismissed for every status, but only statuses 4 and 8 go on to
                    // rentOut.
                    if(status == 4||status ==8){
                        rentOut();

                    }
                }

            });
        }
        return carportOpenDialog;
    }

    /**
     * Sends the carport id, both rental times formatted by FormatUtil.formatFillTime and the user
     * id. It is reached from doEnter's confirmation dialog, which has already checked that
     * startTime and endTime are set and ordered, and from the lock dialog's listener.
     */
    private void rentOut() {
        getkProgressHUD().show();
        ServiceManager.getInstance().getCarportService()
                .leasePark(carportDetail.getCarportId(), FormatUtil.formatFillTime(startTime),
                        FormatUtil.formatFillTime(endTime), MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Object>defaultResultSchedulers())
                .subscribe(new MySubscriber<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        getkProgressHUD().dismiss();
                        ToastUtil.showShort(context, "出租成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getkProgressHUD().dismiss();
                        // The two checks are independent; each known code shows its ErrorType
                        // message, and any other error gets only what MySubscriber's onError does.
                        if (e instanceof BussinessException
                                &&((BussinessException) e).getCode() == ErrorType.CARPORT_OCCUPY.code) {
                            ToastUtil.showShort(RentCarportActivity.this, ErrorType.CARPORT_OCCUPY.msg);
                        }
                        if (e instanceof BussinessException
                                &&((BussinessException) e).getCode() == ErrorType.CarportInfoIncompele.code) {
                            ToastUtil.showShort(RentCarportActivity.this, ErrorType.CarportInfoIncompele.msg);
                        }
                    }
                });
    }

    /**
     * Checks the chosen span before asking for confirmation; a start one hour after the end is
     * rejected with a toast and nothing is sent, while equal start and end times pass because
     * after() is false for equal dates.
     */
    private void doEnter() {

        if (startTime == null || endTime == null) {
            ToastUtil.showShort(context, "请设置出租时间");
            return;
        }
        if (startTime.after(endTime)) {
            ToastUtil.showShort(context, "开始时间不能大于结束时间");
            return;
        }

        // Only the dialog's single button leads to rentOut; closing the dialog any other way sends
        // nothing.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请确保锁处于升起状态，由于锁处于降下状态导致的车主不能正常停车的，您将得为此负责。")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        rentOut();
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }


    /**
     * Handed to the picker configuration in Single so the picker loads its images through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Puts the byte array into the given bucket under the given key asynchronously; progress and
     * outcome are only written to the log, and nothing on screen changes.
     */
    private void uploaddImage(OSS oss, String OSSBucketName, String ObjectKeys, byte[] PutObjectSamples) {
        PutObjectRequest put = new PutObjectRequest(OSSBucketName, ObjectKeys, PutObjectSamples);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG, "UploadSuccess");

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }


    /**
     * Opens the image picker for one image, with the camera allowed; reqst comes back as the
     * request code in onActivityResult, which picks the target view from it.
     */
    public void Single(View v, final int reqst) {
        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#0098A6"))
                .title("图片选择")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#0098A6"))
                .allImagesText("全部图片")
                .needCamera(true)
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, reqst);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch is tested first, so the QR branch runs only when the result is not
        // RESULT_OK with data. An OK result whose request code matches neither photo constant
        // decodes the file but shows it nowhere.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Only the first path in "result" is used, matching the single-image limit set in
            // Single.
            Bitmap bmp = BitmapFactory.decodeFile(pathList.get(0));
            switch (requestCode) {
                case CARPORTINFO1_CODE:
                    ivCarportphoto.setImageBitmap(bmp);
                    // Clearing the background removes what the layout drew behind the view, so
                    // only the chosen photo shows.
                    ivCarportphoto.setBackground(null);
                    break;
                case CARPORTINFO2_CODE:
                    ivCarportphoto2.setImageBitmap(bmp);
                    ivCarportphoto2.setBackground(null);
                    break;
            }

        }else if(requestCode == Params.GETQRCODE&&resultCode == Params.QRSUCCESSCODE ){
            // Cleared first so that a scan without a usable code leaves the field empty rather
            // than showing the previous code.
            etLocknumber.setText("");
            String qrmac =  data.getStringExtra(Params.QRSUCCESSKEY);
            // Keeps only the part of the scanned text between "s/" and "?" as returned by
            // OtherUtil.getInsideString; putting a non-empty result into the field fires the
            // lock-code watcher from onCreate.
            String res = OtherUtil.getInsideString(qrmac,"s/","?");
            if(res.equals("")){
                ToastUtil.showShort(this,"获取地锁mac地址失败，请重新扫描");
            }else {
                etLocknumber.setText(res);
            }
        }

    }

}
