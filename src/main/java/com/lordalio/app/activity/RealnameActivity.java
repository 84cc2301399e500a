/*
 * Collects a car owner's ID number, plate number and photos of two licenses, uploads the photos
 * and submits the verification. Taps route through onViewClicked: each photo view opens a
 * single-image picker whose chosen path is stored by onActivityResult, and the submit button runs
 * doSubmit. doSubmit validates the input, then uploads both photos under fresh object keys. Only
 * when the upload completes does submitData send the form, passing full URLs built from those
 * keys. A success dialog then sets RESULT_OK and closes the screen.
 */
package com.lordalio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.car_location.widget.CarNoView;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.CongratulationFragmentDialog;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.OSSUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.RegexUtils;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class RealnameActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind, so these stay null until onCreate has bound them.
     */
    TextView tvTitle;
    TextView realnameBtnNeedhelp;
    EditText etIdentitynumber;
    ImageView ivDrivelicense;
    ImageView ivTravellicense;
    TextView tvRealneameAgreement;
    Button btnSubmitdata;
    CarNoView carNoView;
    /**
     * Request codes passed to the picker and matched in onActivityResult to tell which photo came
     * back.
     */
    private final int DRICELICENSE_CODE = 10003;
    private final int TRAVELLICENSE_CODE = 10004;
    /**
     * OSS object keys for the two uploads. They are taken fresh on each submit and reused in
     * submitData, so the submitted URLs point at the objects just uploaded.
     */
    private String Drivelicensebit, Travellicensebit;
    /**
     * Local paths of the chosen photos. Each stays null until onActivityResult stores a pick, and
     * doSubmit treats null as a missing photo.
     */
    private String ivDrivelicensebit = null, ivTravellicensebit = null;
    /**
     * The upload batch, rebuilt on every submit.
     */
    private List<OSSUtil.ImageEntity> mImageEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);
        tvTitle.setText("车主实名认证");

    }

    /**
     * Any id not listed in the switch falls through without action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.realname_btn_needhelp:
                startActivity(new Intent(this, ServiceCenterActivity.class));
                break;
            case R.id.iv_drivelicense:
                Single(ivDrivelicense, DRICELICENSE_CODE);
                break;
            case R.id.iv_travellicense:
                Single(ivTravellicense, TRAVELLICENSE_CODE);
                break;
            case R.id.tv_realneame_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(Params.WEBKEY, Params.WEBAGREEMENT);
                startActivity(intent);
                break;
            case R.id.btn_submitdata:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Checks run in this order: photos, then empty fields, then ID format. The method stops at
        // the first failure and shows that check's own toast.
        if (ivDrivelicensebit == null || ivTravellicensebit == null) {
            ToastUtil.showShort(this, "请提交您的相关照片");
            return;

        }
        if (TextUtils.isEmpty(etIdentitynumber.getText()) || TextUtils.isEmpty(carNoView.getText())) {
            ToastUtil.showShort(this, "请提交您的身份证号码和车牌号码");
            return;
        }
        if (!RegexUtils.checkIdCard(etIdentitynumber.getText().toString())) {
            ToastUtil.showShort(context, "请输入正确的身份证号码");
            return;
        }
        // The keys must be set before addImageEntityList, which copies them into the upload
        // entries.
        Drivelicensebit = OtherUtil.getDriveCardKey();
        Travellicensebit = OtherUtil.getTravelCardKey();
        // The progress indicator stays up through both the upload and the request, and is
        // dismissed in submitData's success or error handler.
        getkProgressHUD().show();
        getkProgressHUD().setLabel("上传中...");
        addImageEntityList();
        final OSSUtil ossUtil = OSSUtil.getInstance();
        ossUtil.initOss(1, this, new OSSUtil.OnOssInitListener() {
            @Override
            public void onInited(OSS oss) {
                ossUtil.setOnUploadlistener(new OSSUtil.OnUploadListener() {
                    @Override
                    public void onUploadComplete() {
                        submitData();
                    }
                });
                // The upload starts only after OSS reports it is ready, and submitData is called
                // only from onUploadComplete, so the form is sent after the images are uploaded.
                ossUtil.uploadImages(mImageEntityList);
            }
        });
    }

    private void addImageEntityList() {
        // Cleared first so a repeated submit sends exactly two entries instead of piling on
        // earlier ones.
        mImageEntityList.clear();
        OSSUtil.ImageEntity imageEntity = new OSSUtil.ImageEntity();
        imageEntity.setBucketName(Params.bucketNamePrivate);
        imageEntity.setObjectKey(Drivelicensebit);
        // Pairs the local file path with the object key it will be stored under, in the bucket
        // named by Params.bucketNamePrivate.
        imageEntity.setPath(ivDrivelicensebit);
        mImageEntityList.add(imageEntity);

        OSSUtil.ImageEntity imageEntity1 = new OSSUtil.ImageEntity();
        imageEntity1.setBucketName(Params.bucketNamePrivate);
        imageEntity1.setObjectKey(Travellicensebit);
        imageEntity1.setPath(ivTravellicensebit);
        mImageEntityList.add(imageEntity1);
    }

    private void submitData() {
        // carAuth takes the plate, user id, travel-license URL, ID number and driving-license URL
        // in that order. The URLs are built from the same keys used for the upload.
        ServiceManager.getInstance().getUserService()
                .carAuth(
                        carNoView.getText(),
                        MyApplication.getInstance().getUserDetail().getUserId(),
                        Params.getFullPrivateOssUrl(Travellicensebit),
                        etIdentitynumber.getText().toString(),
                        Params.getFullPrivateOssUrl(Drivelicensebit)
                )
                .compose(TransformUtils.<String>defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(context) {
                    @Override
                    public void onNext(String s) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        // Shows the dialog with the car-owner background and no image; its enter
                        // button is what finishes the screen.
                        congratulationDialog(R.mipmap.carowner, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }
                });
    }

    private void congratulationDialog(int background, String img) {
        CongratulationFragmentDialog congratulationFragmentDialog = new CongratulationFragmentDialog();
        congratulationFragmentDialog.newInstance(background, img);
        congratulationFragmentDialog.setEnterClickListener(new CongratulationFragmentDialog.onEnterClickListener() {
            @Override
            public void onEnterClick(View view) {
                // Setting RESULT_OK tells the caller the verification was submitted, and this
                // handler is the only place in the screen that sets it.
                RealnameActivity.this.setResult(RESULT_OK);
                RealnameActivity.this.finish();
            }
        });
        congratulationFragmentDialog.show(getFragmentManager(), "congratulationdialog");
    }


    /**
     * Lets the picker load its thumbnails and previews through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * 单选
     */
    public void Single(View v, int requestCode) {
        // Configures single selection with camera capture allowed; onActivityResult uses only the
        // first returned path.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 按钮文字
                .btnText("Confirm")
                // 按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#0098A6"))
                // 标题
                .title("图片选择")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // 标题栏背景色
                .titleBgColor(Color.parseColor("#0098A6"))
                .allImagesText("全部图片")
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        ImgSelActivity.startActivity(this, config, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the stored path and the preview unchanged.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case DRICELICENSE_CODE:
                    // The picker returns its paths under the "result" extra. The first path
                    // becomes the photo to upload and is shown in the view, with the placeholder
                    // background removed.
                    ivDrivelicensebit = pathList.get(0);
                    Glide.with(this).load(ivDrivelicensebit).into(ivDrivelicense);
                    ivDrivelicense.setBackground(null);
                    break;
                case TRAVELLICENSE_CODE:
                    ivTravellicensebit = pathList.get(0);
                    Glide.with(this).load(ivTravellicensebit).into(ivTravellicense);
                    ivTravellicense.setBackground(null);
                    break;
            }
        }


    }
}
