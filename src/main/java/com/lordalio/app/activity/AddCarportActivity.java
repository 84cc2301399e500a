/*
 * Lets a user register a new carport or edit an existing one. Three photos are picked on the
 * image-selector screen and shown in their slots by onActivityResult. The community and floor come
 * from selection dialogs, and the lock MAC comes from the QR scanner screen. On submit, doSubmit
 * checks the input, then uploads the photos to OSS under freshly generated object keys. Once the
 * upload completes, submitData copies the form into mCarportDetail and posts it to the add or
 * modify endpoint. A success dialog then closes the activity after RESULT_OK is set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.CommonSelectDialog;
import com.lordalio.app.dialog.CongratulationFragmentDialog;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Community;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.OSSUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;
import com.lordalio.app.utils.Util;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One activity handles both adding and modifying; the boolean "isModify" extra picks the mode and
 * the serializable "data" extra carries the detail to edit.
 */
public class AddCarportActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_carportphoto)
    ImageView ivCarportphoto;
    @BindView(R.id.et_locationplot)
    TextView etLocationplot;
    @BindView(R.id.et_locationplies)
    TextView etLocationplies;
    @BindView(R.id.et_carportnumber)
    EditText etCarportnumber;
    @BindView(R.id.tv_locknumber)
    TextView tvLocknumber;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_agreementtext)
    TextView tvAgreementtext;

    @BindView(R.id.iv_carportplotphoto)
    ImageView ivCarportplotphoto;
    @BindView(R.id.iv_carportprove_receipt)
    ImageView ivCarportestateproveReceipt;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.btn_submitdata)
    Button btnSubmitdata;
    @BindView(R.id.ll_othercommunity)
    LinearLayout llOthercommunity;
    @BindView(R.id.et_othercommunityname)
    EditText etOthercommunityname;

    /**
     * Loaded on the first tap of the community field. Null means no response has arrived yet, so a
     * tap while the request is still pending starts another fetch.
     */
    private List<Community> communities;
    /**
     * Stays null until the user confirms a choice in the community dialog. While it is null,
     * submitData leaves the community id and name already in mCarportDetail untouched, which is
     * how modify mode keeps its stored community.
     */
    private Community selectCommunity;

    /**
     * Request codes handed to ImgSelActivity through Single and matched in onActivityResult to
     * decide which image slot receives the picked path.
     */
    private final int CARPORTPHOTO_CODE = 10001;
    private final int PLOTPHOTO_CODE = 10002;
    private final int PROVEPHOTO_CODE = 10003;
    /**
     * OSS object keys, regenerated on every submit in doSubmit. submitData turns them into the
     * full public or private URLs stored on the detail.
     */
    private String Carportphoto, Carportplotphoto, CarportestateproveReceipt;

    /**
     * Local paths of images picked in this session; null means nothing was picked for that slot.
     * isImageSelected and submitData use null to fall back to the photo URLs already on
     * mCarportDetail.
     */
    private String ivCarportphotobit = null, ivCarportplotphotobit = null,
            ivCarportestateprovebitReceipt = null;

    private KProgressHUD kProgressHUD;

    private CommonSelectDialog<Community> commonSelectDialog;
    private CommonSelectDialog<String> layerSelectDialog;

    /**
     * Chooses modifyCarport over addNewCarport at the end of submitData.
     */
    private boolean mIsModify = false;
    /**
     * Replaced by the detail from the intent in modify mode; otherwise this empty object is filled
     * in by submitData.
     */
    private CarportDetail mCarportDetail = new CarportDetail();

    /**
     * The default of 1 matches the "1层" label set in add mode and the picker's preselected index
     * 4.
     */
    private int selectLayer = 1;

    /**
     * Rebuilt from scratch on every submit by addImageEntityList, so a retry never uploads stale
     * entries.
     */
    private List<OSSUtil.ImageEntity> mImageEntityList = new ArrayList<>();

    /**
     * Given to the image-selector config so that its thumbnails are drawn through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carport);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("添加车位");
        if (getIntent() != null) {
            mIsModify = getIntent().getBooleanExtra("isModify", false);
            if (mIsModify) {
                mCarportDetail = (CarportDetail) getIntent().getSerializableExtra("data");
                tvTitle.setText(getString(R.string.title_modify_carport));
                initViewValue();
            } else {
                etLocationplies.setText("1层");
            }
        }
    }

    private void initViewValue() {
        Glide.with(this).load(mCarportDetail.getCarportPhoto())
                .placeholder(R.mipmap.pointload)
                .into(ivCarportphoto);
        Glide.with(this).load(mCarportDetail.getPhoto())
                .placeholder(R.mipmap.pointload)
                .into(ivCarportplotphoto);
        etLocationplot.setText(mCarportDetail.getName());
        // Seeds the layer from the stored detail, so a modify that never opens the floor picker
        // still submits the original layer.
        selectLayer= mCarportDetail.getLayer();
        etLocationplies.setText(FormatUtil.formatLayer(mCarportDetail.getLayer()));
        etArea.setText(mCarportDetail.getArea());
        // The carport number is an int on the detail, so it is converted to text for the field.
        etCarportnumber.setText(String.valueOf(mCarportDetail.getCarportNumber()));
        tvLocknumber.setText(mCarportDetail.getLockMac());
    }

    @OnClick({R.id.btn_submitdata,R.id.iv_carportphoto, R.id.et_locationplot, R.id.et_locationplies, R.id.iv_qrcode,
            R.id.tv_agreementtext, R.id.iv_carportplotphoto,
            R.id.iv_carportprove_receipt,
            })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submitdata:
                doSubmit();
                break;
            case R.id.iv_carportphoto:
                Single(ivCarportphoto, CARPORTPHOTO_CODE);
                break;
            //地区
            case R.id.et_locationplot:
                // The first tap sends the request, and the dialog is built and shown inside
                // onNext. Because the call is asynchronous, the check below still sees a null
                // dialog on that first tap and does nothing.
                if (communities == null) {
                    ServiceManager.getInstance().getCarportService().getCommunitys()
                            .compose(TransformUtils.<ListEntity<Community>>defaultResultSchedulers())
                            .subscribe(new MySubscriber<ListEntity<Community>>(context) {
                                @Override
                                public void onNext(ListEntity<Community> communityListEntity) {
                                    communities = communityListEntity.getLists();
                                    commonSelectDialog = new CommonSelectDialog<Community>(AddCarportActivity.this.context) {
                                        @Override
                                        public void bindView(ViewHolder holder, Community obj, int position, View view) {
                                            holder.textView.setText(obj.getName());
                                        }
                                    };
                                    commonSelectDialog.setDatas(communityListEntity.getLists());

                                    commonSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commonSelectDialog.dismiss();
                                            // getIndex is the row the user highlighted; it indexes
                                            // the same list passed to setDatas.
                                            Community community = commonSelectDialog.getDatas().get(commonSelectDialog.getIndex());
                                            etLocationplot.setText(community.getName());
                                            selectCommunity = community;
                                            // Choosing the community named "其它" reveals the
                                            // free-text name field. isInfos then requires that
                                            // field, and submitData copies it into the detail
                                            // name.
                                            if (selectCommunity.getName().equals("其它")) {
                                                llOthercommunity.setVisibility(View.VISIBLE);
                                            } else {
                                                llOthercommunity.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    commonSelectDialog.show();

                                }
                            });
                }
                // On later taps the already-built dialog is reused, and no new request is made.
                if (commonSelectDialog!= null && ! commonSelectDialog.isShowing()){
                    commonSelectDialog.show();
                }

                break;
            case R.id.et_locationplies:
                // Built only once. setIndex(4) preselects the fifth entry, "1层", matching the
                // default selectLayer of 1.
                if (layerSelectDialog == null) {
                    layerSelectDialog = new CommonSelectDialog<String>(context) {
                        @Override
                        public void bindView(ViewHolder holder, String obj, int position, View view) {
                            holder.textView.setText(obj);
                        }
                    };
                    layerSelectDialog.setIndex(4);
                }
                // The listener and the data are set again on every tap, which replaces the
                // previous ones each time.
                layerSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layerSelectDialog.dismiss();
                        int index = layerSelectDialog.getIndex();
                        // The position in this array matches the position in the label list below,
                        // so the label and value stay in step. For example, index 0 gives 5, index
                        // 4 gives 1, and picking "负2层" at index 6 gives -2.
                        selectLayer = new int[]{5, 4, 3, 2, 1, -1, -2, -3, -4, -5}[index];
                        etLocationplies.setText(layerSelectDialog.getDatas().get(layerSelectDialog.getIndex()));
                    }
                });
                layerSelectDialog.setDatas(Arrays.asList(new String[]{"5层", "4层", "3层", "2层",
                        "1层", "负1层", "负2层", "负3层", "负4层", "负5层"
                }));

                layerSelectDialog.show();
                break;
            case R.id.iv_qrcode:
                // The scanned result returns through onActivityResult under Params.GETQRCODE and
                // fills the lock number field.
                Intent barcodeIntent = new Intent(AddCarportActivity.this, QRcodeActivity.class);
                startActivityForResult(barcodeIntent, Params.GETQRCODE);
                break;
            case R.id.tv_agreementtext:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(Params.WEBKEY, Params.WEBRENTOUT);
                startActivity(intent);
                break;

            case R.id.iv_carportplotphoto:
                Single(ivCarportplotphoto, PLOTPHOTO_CODE);
                break;
            case R.id.iv_carportprove_receipt:
                Single(ivCarportestateproveReceipt, PROVEPHOTO_CODE);
                break;

        }
    }

    /**
     * Photos are checked before the text fields, and each check has its own toast. Only when both
     * pass is the progress HUD shown; it is dismissed later in the network callbacks of
     * addNewCarport or modifyCarport. submitData runs from the upload-complete callback, so the
     * detail is posted only after the upload listener fires.
     */
    private void doSubmit(){
        if (this.isImageSelected()) {
            if (isInfos()) {
                kProgressHUD = new KProgressHUD(this);
                kProgressHUD.show();
                kProgressHUD.setLabel("上传中...");
                // New keys are made on each attempt, so a repeated submit uploads under fresh
                // object names.
                Carportphoto = OtherUtil.getCarportKey();
                Carportplotphoto = OtherUtil.getCommunityKey();
                CarportestateproveReceipt = OtherUtil.getCarportKey();
                addImageEntityList();
                final OSSUtil ossUtil = OSSUtil.getInstance();
                // The upload listener is attached only after OSS initialisation reports back, and
                // the upload list is built before initialisation starts.
                ossUtil.initOss(1, AddCarportActivity.this,
                        new OSSUtil.OnOssInitListener() {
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
            } else {
                ToastUtil.showShort(AddCarportActivity.this, "车位信息输入不完整");
            }
        } else {
            ToastUtil.showShort(AddCarportActivity.this, "请提交完相关照片");
        }
    }

    /**
     * Adds exactly three entries in a fixed order. The carport and plot photos go to the public
     * bucket and the receipt to the private bucket, each paired with the key from doSubmit and the
     * locally picked path.
     */
    private void addImageEntityList(){
        mImageEntityList.clear();
        OSSUtil.ImageEntity carportPhotoEntity = new OSSUtil.ImageEntity();
        carportPhotoEntity.setBucketName(Params.bucketNamePublic);
        carportPhotoEntity.setObjectKey(Carportphoto);
        carportPhotoEntity.setPath(ivCarportphotobit);
        mImageEntityList.add(carportPhotoEntity);

        OSSUtil.ImageEntity plotPhotoEntity = new OSSUtil.ImageEntity();
        plotPhotoEntity.setBucketName(Params.bucketNamePublic);
        plotPhotoEntity.setObjectKey(Carportplotphoto);
        plotPhotoEntity.setPath(ivCarportplotphotobit);
        mImageEntityList.add(plotPhotoEntity);

        OSSUtil.ImageEntity receiptEntity = new OSSUtil.ImageEntity();
        receiptEntity.setBucketName(Params.bucketNamePrivate);
        receiptEntity.setObjectKey(CarportestateproveReceipt);
        receiptEntity.setPath(ivCarportestateprovebitReceipt);
        mImageEntityList.add(receiptEntity);
    }

    /**
     * The receipt must be picked in this session, even when modifying. The carport and plot photos
     * may instead come from the existing detail. For example, a modify with both stored photos
     * present and only a new receipt picked returns true.
     */
    private boolean isImageSelected() {
        return ivCarportestateprovebitReceipt != null &&
                (ivCarportphotobit != null || mCarportDetail.getCarportPhoto() != null) &&
                (ivCarportplotphotobit != null || mCarportDetail.getPhoto() != null);
    }

    /**
     * 信息是否填写
     */
    private boolean isInfos() {
        // This fails only when all of the following hold: no community was chosen or "其它" was
        // chosen, the other-name field is blank, and the detail holds no community id. In modify
        // mode the stored community id is enough to pass.
        if ((selectCommunity == null || TextUtils.equals("其它", selectCommunity.getName()) )
                && etOthercommunityname.getText().toString().trim().length() == 0
                ) {
            if (mCarportDetail == null || mCarportDetail.getCommunityId() == null) {
                return false;
            }
        }

        // The layer must be in -5..5 and not 0, the same range the layer picker offers. The
        // carport number must be a decimal integer within int range. Area is not checked.
        if (selectLayer > 5 || selectLayer < -5 || selectLayer == 0
                || etCarportnumber.getText().toString().length() == 0
                || !OtherUtil.isInt(etCarportnumber.getText().toString())) {
            return false;
        }


        return true;
    }

    /**
     * Runs after the upload completes. Photo URLs are overwritten only for slots the user picked
     * again; the receipt URL is always set because isImageSelected demands a new receipt.
     */
    private void submitData() {
        mCarportDetail.setLayer(selectLayer);
        // The check above lets only a decimal integer within int range through to parseInt.
        mCarportDetail.setCarportNumber(Integer.parseInt(etCarportnumber.getText().toString()));
        // The lock MAC is whatever the scan left in the field, so it can be empty if no scan
        // succeeded.
        mCarportDetail.setLockMac(tvLocknumber.getText().toString());
        if (ivCarportphotobit != null) {
            mCarportDetail.setCarportPhoto(Params.getFullOssPublicUrl(Carportphoto));
        }
        // The detail is tagged with the signed-in user's id from the application-wide user detail.
        mCarportDetail.setUserId(MyApplication.getInstance().getUserDetail().getUserId());
        if (ivCarportplotphotobit != null) {
            mCarportDetail.setPhoto(Params.getFullOssPublicUrl(Carportplotphoto));
        }
        mCarportDetail.setCarportArbitration(Params.getFullPrivateOssUrl(CarportestateproveReceipt));
        if (selectCommunity != null) {
            mCarportDetail.setCommunityId(selectCommunity.getCommunityId());
            if (TextUtils.equals(selectCommunity.getName(), "其它")) {
                mCarportDetail.setName(etOthercommunityname.getText().toString().trim());
            }
        }
        // The area is sent as the raw field text, without trimming or a numeric check.
        mCarportDetail.setArea(etArea.getText().toString());

        if (mIsModify) {
            modifyCarport(mCarportDetail);
        } else {
            addNewCarport(mCarportDetail);
        }
    }

    /**
     * Success is decided by the response code equalling Params.SUCCESSDATACODE. Any other code
     * only shows a toast and leaves the activity open for another try, and the HUD is dismissed on
     * every path.
     */
    private void addNewCarport(CarportDetail carportDetail) {
        Map<String, Object> map = Util.objectToMap(carportDetail);
        // Schedulers are set by hand here: the request runs on the io scheduler and its results
        // are delivered on the main thread, where the views are touched.
        ServiceManager.getInstance().getCarportService().addAnotherCarport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result>(AddCarportActivity.this) {
                    @Override
                    public void onNext(Result data) {
                        if (data.getCode() == Params.SUCCESSDATACODE) {
                            congratulationDialog(R.mipmap.carportowner, null);
                            AddCarportActivity.this.setResult(RESULT_OK);
                        } else {
                            ToastUtil.showShort(AddCarportActivity.this, "添加车位失败请重新尝试");
                        }
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        kProgressHUD.dismiss();
                    }
                });
    }


    /**
     * The defaultResultSchedulers transform hands onNext a plain String, so reaching onNext is
     * taken as success without checking a code. Errors go to the base subscriber first, and then
     * the HUD is dismissed.
     */
    private void modifyCarport(CarportDetail carportDetail) {
        Map<String, Object> map = Util.objectToMap(carportDetail);
        ServiceManager.getInstance().getCarportService().modifyCarport(map)
                .compose(TransformUtils.<String>defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(AddCarportActivity.this) {
                    @Override
                    public void onNext(String content) {
                        congratulationDialog(R.mipmap.carportowner, null);
                        ToastUtil.showShort(AddCarportActivity.this, "提交车位成功,请等待审核");
                        kProgressHUD.dismiss();
                        // RESULT_OK is set before the user taps the dialog, so it is already in
                        // place when finish runs.
                        AddCarportActivity.this.setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 个人车库提示窗
     */
    private void congratulationDialog(int placeimageid, String text) {
        CongratulationFragmentDialog congratulationFragmentDialog = new CongratulationFragmentDialog();
        congratulationFragmentDialog.newInstance(placeimageid, text);
        congratulationFragmentDialog.setEnterClickListener(new CongratulationFragmentDialog.onEnterClickListener() {
            @Override
            public void onEnterClick(View view) {
                finish();
            }
        });
        congratulationFragmentDialog.show(getFragmentManager(), "congratulationdialog");
    }

    /**
     * 单选
     */
    public void Single(View view, int code) {

        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 确定按钮文字
                .btnText("Confirm")
                // 确定按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#0098A6"))
                // 标题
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
        // The selector's result returns to onActivityResult with RESULT_OK and a "result" string
        // list.
        ImgSelActivity.startActivity(this, config, code);

    }

    /**
     * 多选
     */
    public void Multiselect(View view) {

        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 多选是否记住上次选择
                .rememberSelected(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // Results for request code 17 match no case in the switch in onActivityResult.
        ImgSelActivity.startActivity(this, config, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are handled first. The QR branch below is reached only when this condition
        // fails, relying on the scanner returning Params.QRSUCCESSCODE.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case CARPORTPHOTO_CODE:
                    // Clearing the background removes the placeholder artwork before the picked
                    // image is loaded over it.
                    ivCarportphoto.setBackground(null);
                    ivCarportphotobit = pathList.get(0);
                    Glide.with(this).load(ivCarportphotobit).into(ivCarportphoto);
                    break;
                case PLOTPHOTO_CODE:
                    ivCarportplotphoto.setBackground(null);
                    ivCarportplotphotobit = pathList.get(0);
                    Glide.with(this).load(ivCarportplotphotobit).into(ivCarportplotphoto);
                    break;
                case PROVEPHOTO_CODE:
                    ivCarportestateproveReceipt.setBackground(null);
                    ivCarportestateprovebitReceipt = pathList.get(0);
                    Glide.with(this).load(ivCarportestateprovebitReceipt).into(ivCarportestateproveReceipt);
                    break;
            }
        } else if (requestCode == Params.GETQRCODE && resultCode == Params.QRSUCCESSCODE) {
            // The lock field is cleared before the scan is parsed, so a failed scan leaves it
            // empty rather than keeping an earlier MAC.
            tvLocknumber.setText("");
            if (data == null){
                ToastUtil.showShort(this, "获取地锁mac地址失败，请重新扫描");
                return;
            }
            String url = data.getStringExtra(Params.QRSUCCESSKEY);
            // The MAC is the part of the scanned text between the markers "s/" and "?". An empty
            // result counts as a failed scan and asks the user to scan again.
            String macaddress = OtherUtil.getInsideString(url, "s/", "?");
            if (macaddress.equals("")) {
                ToastUtil.showShort(this, "获取地锁mac地址失败，请重新扫描");
            } else {
                tvLocknumber.setText(macaddress);
            }
        }
    }
}
