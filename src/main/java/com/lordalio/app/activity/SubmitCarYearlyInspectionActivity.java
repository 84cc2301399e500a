/*
 * Collects a vehicle yearly-inspection request: three photos picked through ImgSelActivity, plate
 * number, name, phone, region, address and remarks, then sends it to the server. Intent extras
 * supply the inspection type, heading and reference price. On submit, the photos are queued as
 * OSSUtil.ImageEntity items with fresh object keys and uploaded through OSSUtil. Only after the
 * upload completes does submitData fill a CarInspection from the form and those keys, turn it into
 * a map and post it with yearCheck. A KProgressHUD stays up from the upload until the server
 * answers or fails.
 */
package com.lordalio.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.car_location.widget.CarNoView;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.SelectProvinceCityDistrictPicker;
import com.lordalio.app.entity.CarInspection;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.OSSUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;
import com.lordalio.app.utils.Util;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitCarYearlyInspectionActivity extends BaseActivity {

    /**
     * View fields assigned by ButterKnife.bind in onCreate; they are null before that call.
     */
    TextView tv_item_content;
    TextView tv_price_1;

    ImageView iv_travellicense_zheng;
    ImageView iv_travellicense_fan;
    ImageView iv_jiao_qiang_xian;

    CarNoView car_no_view;

    EditText et_extra_info;

    EditText et_name;
    EditText et_mobile;
    TextView tv_city;
    EditText et_address;

    TextView tvTitle;

    /**
     * Taken from the "inspectionType" extra; if the extra is absent it stays null and is sent as
     * null.
     */
    private String inspectionType;  //检测类别

    private KProgressHUD kProgressHUD;

    private SelectProvinceCityDistrictPicker provinceCityDistrictPicker;

    private ImageLoader loader;

    /**
     * Request codes passed to the image picker and matched in onActivityResult to decide which
     * photo slot a picked image fills.
     */
    private final int DRIV_LICENCE_CODE_ZHENG = 10001;
    private final int DRIV_LICENCE_CODE_FAN = 10002;
    private final int HIGH_INSURANCE_CODE = 10003;

    /**
     * Local paths returned by the picker; each is null until picked, and doSubmit refuses to
     * proceed while any of the three is null.
     */
    private String driveLicenceZheng;//行驶证正面
    private String driveLicenceFan;//行驶证反面
    private String highInsurance;//交强险

    //oss key
    private String travellicenseZhengKey;//行驶证正面
    /**
     * Object keys generated anew in addImageEntityList on each submit; submitData turns them into
     * full private OSS URLs.
     */
    private String travellicenseFanKey;//行驶证反面
    private String highInsuranceKey;//交强险

    /**
     * Only shown in the price label; it is not placed into carInspection here.
     */
    private String price;//年检费

    /**
     * Reused list that addImageEntityList clears first, so a second submit uploads only the three
     * current entries.
     */
    private List<OSSUtil.ImageEntity> mImageEntityList = new ArrayList<>();

    /**
     * Province, city and district joined with no separator, e.g. "A", "B", "C" gives "ABC"; null
     * until a selection is made, and it is sent as the city.
     */
    private String addressPCD;//省市区

    /**
     * One instance reused across submits; each submitData call overwrites the fields it sets.
     */
    private CarInspection carInspection = new CarInspection();

    public SubmitCarYearlyInspectionActivity() {
        // Built in the constructor so it exists before Single hands it to the picker config; Glide
        // loads the given path into the view.
        loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_car_yearly_inspection);
        ButterKnife.bind(this);

        tvTitle.setText("车辆年检");

        initViews();

        provinceCityDistrictPicker = new SelectProvinceCityDistrictPicker(this);
        // The listener stores the joined region for submitData and shows it in tv_city.
        provinceCityDistrictPicker.setmListener(new SelectProvinceCityDistrictPicker.OnSelectedListener() {
            @Override
            public void onSelected(String province, String city, String district) {
                addressPCD = province + city + district;
                tv_city.setText(addressPCD);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls quit on the picker's getAddDataHT object; it relies on onCreate having created the
        // picker.
        provinceCityDistrictPicker.getAddDataHT().quit();
    }

    private void initViews() {
        // Each extra is read only if present; when "price" is absent, price stays null and the
        // label keeps its layout text.
        if (getIntent().hasExtra("inspectionType")) {
            inspectionType = getIntent().getStringExtra("inspectionType");
        }
        if (getIntent().hasExtra("title")) {
            tv_item_content.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("price")) {
            price = getIntent().getStringExtra("price");
            tv_price_1.setText("参考价：¥" + price);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_travellicense_zheng:
                Single(DRIV_LICENCE_CODE_ZHENG);
                break;
            case R.id.iv_travellicense_fan:
                Single(DRIV_LICENCE_CODE_FAN);
                break;
            case R.id.iv_jiao_qiang_xian:
                Single(HIGH_INSURANCE_CODE);
                break;
            case R.id.rl_select_province_city_district:
                // The picker's data may still be loading, so an early tap only shows a toast;
                // closeIme hides the keyboard before the picker opens.
                if (provinceCityDistrictPicker.isLoaded()) {
                    closeIme();
                    provinceCityDistrictPicker.ShowPickerView();
                } else {
                    ToastUtil.showShort(this, "Please waiting until the data is parsed");
                }
                break;
            case R.id.tv_submit_order:
                doSubmit();
                break;
            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55550123"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void doSubmit() {
        // Photos are checked before basic info; region, address and remarks are optional and may
        // be sent empty or null.
        if (driveLicenceZheng == null || driveLicenceFan == null || highInsurance == null) {
            ToastUtil.showShort(this, "请提交您的相关照片");
            return;
        }
        if (TextUtils.isEmpty(car_no_view.getText())
                || TextUtils.isEmpty(et_name.getText().toString())
                || TextUtils.isEmpty(et_mobile.getText().toString())) {
            ToastUtil.showShort(this, "请提交您的基本信息");
            return;
        }

        // A new HUD is created per submit; it is dismissed in submitData's onNext or onError.
        kProgressHUD = new KProgressHUD(this);
        kProgressHUD.show();
        kProgressHUD.setLabel("上传中...");

        // The upload list is built before initOss so it is complete when uploading starts in the
        // callback.
        addImageEntityList();

        final OSSUtil ossUtil = OSSUtil.getInstance();
        // The upload listener is set and the upload started inside onInited, so nothing is sent
        // before OSS is ready; completion triggers submitData.
        ossUtil.initOss(1, this, new OSSUtil.OnOssInitListener() {
            @Override
            public void onInited(OSS oss) {
                ossUtil.setOnUploadlistener(new OSSUtil.OnUploadListener() {
                    @Override
                    public void onUploadComplete() {
                        submitData();
                    }
                });
                ossUtil.uploadImages(mImageEntityList);
            }
        });
    }

    //添加到OSS集合
    private void addImageEntityList() {
        // Clearing first keeps the list at exactly three entries however many times the user
        // submits.
        mImageEntityList.clear();
        OSSUtil.ImageEntity entityZ = new OSSUtil.ImageEntity();
        entityZ.setBucketName(Params.bucketNamePrivate);
        // A new key per submit, kept in a field because submitData needs it after the upload
        // finishes.
        travellicenseZhengKey = OtherUtil.getDrivLicenceZhengKey();
        entityZ.setObjectKey(travellicenseZhengKey);
        entityZ.setPath(driveLicenceZheng);
        mImageEntityList.add(entityZ);

        OSSUtil.ImageEntity entityF = new OSSUtil.ImageEntity();
        entityF.setBucketName(Params.bucketNamePrivate);
        travellicenseFanKey = OtherUtil.getDrivLienceFanKey();
        entityF.setObjectKey(travellicenseFanKey);
        entityF.setPath(driveLicenceFan);
        mImageEntityList.add(entityF);

        OSSUtil.ImageEntity entityI = new OSSUtil.ImageEntity();
        entityI.setBucketName(Params.bucketNamePrivate);
        highInsuranceKey = OtherUtil.getHighInsuranceKey();
        entityI.setObjectKey(highInsuranceKey);
        entityI.setPath(highInsurance);
        mImageEntityList.add(entityI);
    }

    //上传数据
    private void submitData() {
        // Reads the form when the upload completes, so it sends the values present at that moment.
        carInspection.setType(inspectionType);
        carInspection.setPlate(car_no_view.getText());
        carInspection.setName(et_name.getText().toString());
        carInspection.setPhone(et_mobile.getText().toString());
        // The stored photo value is the full private OSS URL built from the key, not the local
        // file path.
        carInspection.setTravelLicenseFrontPhoto(Params.getFullPrivateOssUrl(travellicenseZhengKey));
        carInspection.setTravelLicenseBackPhoto(Params.getFullPrivateOssUrl(travellicenseFanKey));
        carInspection.setInsurancePhoto(Params.getFullPrivateOssUrl(highInsuranceKey));
        carInspection.setRemarks(et_extra_info.getText().toString());

        carInspection.setCity(addressPCD);
        carInspection.setAddress(et_address.getText().toString());

        // The request parameters come from Util.objectToMap on the filled CarInspection.
        Map<String, Object> paras = Util.objectToMap(carInspection);

        // defaultSchedulers is applied to the yearCheck call before MySubscriber, which is given
        // this activity.
        ServiceManager.getInstance().getCarService().yearCheck(paras)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new MySubscriber<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        // The HUD is dismissed before the code check; a result whose code is not
                        // SUCCESSDATACODE shows nothing further here.
                        kProgressHUD.dismiss();
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            // A non-cancelable confirmation whose single button only dismisses it;
                            // the activity stays open afterwards.
                            new AlertDialog.Builder(SubmitCarYearlyInspectionActivity.this)
                                    .setMessage("提交成功，等待客服确认")
                                    .setCancelable(false)
                                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps MySubscriber's own error handling, then hides the HUD.
                        super.onError(e);
                        kProgressHUD.dismiss();
                    }
                });
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data changes nothing, so any earlier photo in that slot is
        // kept.
        if (resultCode == RESULT_OK && data != null) {
            // The picker is single-select, so only the first path in "result" is used.
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case DRIV_LICENCE_CODE_ZHENG:
                    // Clears the slot's background before Glide draws the picked image into it.
                    iv_travellicense_zheng.setBackground(null);
                    driveLicenceZheng = pathList.get(0);
                    Glide.with(this).load(driveLicenceZheng).into(iv_travellicense_zheng);
                    break;
                case DRIV_LICENCE_CODE_FAN:
                    iv_travellicense_fan.setBackground(null);
                    driveLicenceFan = pathList.get(0);
                    Glide.with(this).load(driveLicenceFan).into(iv_travellicense_fan);
                    break;
                case HIGH_INSURANCE_CODE:
                    iv_jiao_qiang_xian.setBackground(null);
                    highInsurance = pathList.get(0);
                    Glide.with(this).load(highInsurance).into(iv_jiao_qiang_xian);
                    break;
            }
        }
    }

    /**
     * Opens the image picker in single-select mode with a camera option; code comes back as the
     * requestCode in onActivityResult.
     */
    public void Single(final int code) {
        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                .btnText("Confirm")
                // 确定按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#0098A6"))
                .title("图片选择")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#0098A6"))
                .allImagesText("全部图片")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, code);
    }

}
