/*
 * Collects a parking-space owner's application: four photos, a community, a floor, a space number
 * and a lock MAC scanned from a QR code. Click handlers fill the form state, and image and QR
 * results come back through onActivityResult. On submit, doSubmit validates the form, gives each
 * photo a storage key and uploads all four through OSSUtil. Only after the upload callback fires
 * does submitData send the keys, turned into URLs, with the form fields to the carport service. A
 * success reply shows a dialog that closes the screen with RESULT_OK.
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
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.CommonSelectDialog;
import com.lordalio.app.dialog.CongratulationFragmentDialog;
import com.lordalio.app.entity.AddCarportRequest;
import com.lordalio.app.entity.Community;
import com.lordalio.app.entity.ListEntity;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TobeParkOwnerActivity extends BaseActivity {


    @BindView(R.id.tv_needhelp)
    TextView tvNeedhelp;
    @BindView(R.id.iv_carportphoto)
    ImageView ivCarportphoto;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_plotphoto)
    ImageView ivPlotphoto;
    @BindView(R.id.iv_carportprove_receipt)
    ImageView ivCarportproveReceipt;
    @BindView(R.id.iv_personal_id)
    ImageView ivCarportPersonalId;
    @BindView(R.id.tv_locationplot)
    TextView tvLocationpLot;
    @BindView(R.id.tv_locknumber)
    TextView tvLocknumber;
    @BindView(R.id.et_locationplies)
    TextView etLocationplies;
    @BindView(R.id.et_carportnumber)
    EditText etCarportnumber;
    @BindView(R.id.btn_submitdata)
    Button btnSubmitdata;
    @BindView(R.id.tv_parkagreement)
    TextView tvParkagreement;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_othercommunityname)
    EditText etOthercommunityname;
    @BindView(R.id.ll_othercommunity)
    LinearLayout llOthercommunity;
    @BindView(R.id.et_area)
    EditText etArea;
    /*图片的shujuji*/
    private final int CARPORTPHOTO_CODE = 10003;
    /**
     * Request codes passed to the image picker and matched again in onActivityResult to decide
     * which of the four photo slots the chosen file fills, so they must stay distinct from each
     * other.
     */
    private final int PLOTPHOTO_CODE = 10004;
    private final int CARPORTPROVE_RECEIPT_CODE = 10005;
    private final int CARPORTPERSONALID_CODE = 10006;
    /**
     * Local file paths of the chosen images, null until the picker returns; isImageSelected needs
     * all four to be non-null before anything can be submitted.
     */
    private String ivCarportphotobit = null;
    private String ivPlotphotobit = null;
    private String ivCarportproveReceiptbit = null;
    private String ivCarportPersionIdbit = null;
    /**
     * Storage object keys for the same four images, generated anew on each submit in doSubmit,
     * used as upload keys and later turned into URLs in submitData.
     */
    private String Carportphotobit;
    private String Plotphotobit;
    private String CarportproveReceiptbit;
    private String CarportPersionIdbit;
    /**
     * Upload batch rebuilt by addImageEntityList on each submit; it is cleared first, so a
     * repeated submit never sends duplicate entries.
     */
    private List<OSSUtil.ImageEntity> mImageEntityList = new ArrayList<>();
    private CommonSelectDialog<String> layerSelectDialog;
    private CommonSelectDialog<Community> commonSelectDialog;
    /**
     * Community list cached after the first successful fetch, so later taps on the community field
     * reuse the dialog instead of querying again.
     */
    private List<Community> communities;
    private Community selectCommunity;
    /**
     * Floor value sent to the server; it starts at 1 to match the "1" shown in onCreate and the
     * dialog's default index 4.
     */
    private int layer = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobe_park_owner);
        ButterKnife.bind(this);

        tvTitle.setText("车位主认证");
        // Shown text mirrors the default layer of 1, so a user who never opens the floor dialog
        // still submits a consistent value.
        etLocationplies.setText("1");
    }

    @OnClick({R.id.tv_needhelp, R.id.iv_carportphoto, R.id.iv_plotphoto, R.id.tv_locationplot, R.id.iv_qrcode,
            R.id.iv_carportprove_receipt, R.id.iv_personal_id, R.id.btn_submitdata, R.id.et_locationplies, R
                    .id.tv_parkagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_locationplies:
                // The floor dialog is built once and reused; its default index 4 points at "1层" in
                // the list below.
                if (layerSelectDialog == null) {
                    layerSelectDialog = new CommonSelectDialog<String>(context) {
                        @Override
                        public void bindView(ViewHolder holder, String obj, int position, View view) {
                            holder.textView.setText(obj);
                        }
                    };
                    layerSelectDialog.setIndex(4);//默认选择一层
                }
                // The OK listener is set again on every tap, which replaces the previous one, so
                // only one handler is ever attached.
                layerSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layerSelectDialog.dismiss();
                        int index = layerSelectDialog.getIndex();
                        // Parallel to the label list below, position by position: for example
                        // index 4 maps to 1 and index 6 ("负2层") maps to -2; both arrays must keep
                        // the same order and length.
                        int[] ints = {5, 4, 3, 2, 1, -1, -2, -3, -4, -5};
                        layer = ints[index];
                        etLocationplies.setText(layerSelectDialog.getDatas().get(layerSelectDialog.getIndex()));
                    }
                });
                List<String> array = Arrays.asList("5层", "4层", "3层", "2层", "1层", "负1层", "负2层", "负3层", "负4层", "负5层");
                layerSelectDialog.setDatas(array);
                layerSelectDialog.show();
                break;
            case R.id.tv_parkagreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(Params.WEBKEY, Params.WEBRENTOUT);
                startActivity(intent);
                break;
            case R.id.btn_submitdata:
                //判断用户是否选择图片，然后在判断用户是否填写了其它信息
                doSubmit();
                break;
            case R.id.iv_carportphoto:
                Single(ivCarportphoto, CARPORTPHOTO_CODE);
                break;
            case R.id.iv_plotphoto:
                Single(ivPlotphoto, PLOTPHOTO_CODE);
                break;
            case R.id.iv_carportprove_receipt:
                Single(ivCarportproveReceipt, CARPORTPROVE_RECEIPT_CODE);
                break;
            case R.id.iv_personal_id:
                Single(ivCarportPersonalId, CARPORTPERSONALID_CODE);
                break;
            case R.id.tv_needhelp:
                Intent intent2 = new Intent(this, ServiceCenterActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_locationplot:
                // First tap starts the community fetch; its callback builds the dialog, sets the
                // data and shows it.
                if (communities == null) {
                    ServiceManager.getInstance().getCarportService().getCommunitys()
                            .compose(TransformUtils.defaultResultSchedulers()).subscribe(new MySubscriber<ListEntity<Community>>(context) {
                        @Override
                        public void onNext(final ListEntity<Community> communityListEntity) {
                            communities = communityListEntity.getLists();
                            commonSelectDialog = new CommonSelectDialog<Community>(context) {
                                @Override
                                public void bindView(ViewHolder holder, Community obj, int position, View
                                        view) {
                                    holder.textView.setText(obj.getName());
                                }
                            };
                            commonSelectDialog.setDatas(communityListEntity.getLists());
                            commonSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonSelectDialog.dismiss();
                                    Community community = commonSelectDialog.getDatas().get(commonSelectDialog
                                            .getIndex());
                                    tvLocationpLot.setText(community.getName());
                                    selectCommunity = community;
                                    // Choosing the entry named "其它" reveals the free-text
                                    // community name field, which isInfos and submitData then rely
                                    // on.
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
                // On later taps the list is cached and the dialog is reshown. While the first
                // fetch is still pending the dialog is null and nothing happens here. The
                // isShowing check avoids a second show when the callback has already displayed it.
                if (commonSelectDialog != null && !commonSelectDialog.isShowing()) {
                    commonSelectDialog.show();
                }
                break;
            case R.id.iv_qrcode:
                Intent intent1 = new Intent(TobeParkOwnerActivity.this, QRcodeActivity.class);
                // The scanner result returns with Params.GETQRCODE and is handled in the QR branch
                // of onActivityResult.
                startActivityForResult(intent1, Params.GETQRCODE);
                break;
        }
    }

    /**
     * tell me:提交数据
     * 先检查用户是否提交了图片资源，然后在检查是否提交的输入栏的数据
     */
    private void doSubmit() {
        // Images are checked before the text fields, so a user missing both sees only the photo
        // prompt.
        if (isImageSelected()) {
            //判断输入栏是否填入了
            if (isInfos()) {
                //上传图片回调====>提交请求
                Carportphotobit = OtherUtil.getCarportKey();
                // Only the plot photo key comes from getCommunityKey; the other three come from
                // getCarportKey.
                Plotphotobit = OtherUtil.getCommunityKey();
                CarportproveReceiptbit = OtherUtil.getCarportKey();
                CarportPersionIdbit = OtherUtil.getCarportKey();
                // The progress HUD stays up across the OSS init, the upload and the server
                // request; it is dismissed only in the request's onNext or onError.
                getkProgressHUD().show();
                getkProgressHUD().setLabel("上传中...");
                addImageEntityList();
                final OSSUtil ossUtil = OSSUtil.getInstance();
                // Order matters: the upload listener is attached only after OSS init completes,
                // and submitData runs only in onUploadComplete, so the server never receives keys
                // for images that have not been uploaded.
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
            } else {
                ToastUtil.showShort(this, "请提交车位信息");
            }

        } else {
            ToastUtil.showShort(this, "请提交车位相关图片");
        }
    }

    /**
     * tell me:判断图压的是否存在
     */
    private boolean isImageSelected() {
        // All four photo paths are required; any single null blocks submission.
        if (ivCarportphotobit != null && ivPlotphotobit != null && ivCarportproveReceiptbit != null && ivCarportPersionIdbit != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * tell me:检查数据的VIews是否为空
     */
    private boolean isInfos() {
        // The community part passes when a named community other than "其它" is selected, or when
        // the free-text name is non-empty. Floor text must be non-empty. The space number must be
        // non-empty and accepted by OtherUtil.isInt, which submitData's Integer.parseInt depends
        // on.
        return ((selectCommunity != null && !TextUtils.equals("其它", selectCommunity.getName())) || (etOthercommunityname.getText().toString().trim
                ().length() != 0)) && // 是否写小区或其它小区
                etLocationplies.getText().toString().length() != 0 && //层数
                etCarportnumber.getText().toString().length() != 0 && OtherUtil.isInt(etCarportnumber.getText().toString()); //数量
    }

    /**
     * tell me:添加集合
     */
    private void addImageEntityList() {
        // The list order is carport photo, plot photo, receipt, personal ID. The first two go to
        // the public bucket and the last two to the private bucket, matching the public and
        // private URL builders used in submitData.
        mImageEntityList.clear();
        OSSUtil.ImageEntity entity;
        entity = new OSSUtil.ImageEntity();
        entity.setBucketName(Params.bucketNamePublic);
        entity.setObjectKey(Carportphotobit);
        entity.setPath(ivCarportphotobit);
        mImageEntityList.add(entity);
        entity = new OSSUtil.ImageEntity();
        entity.setBucketName(Params.bucketNamePublic);
        entity.setObjectKey(Plotphotobit);
        entity.setPath(ivPlotphotobit);
        mImageEntityList.add(entity);
        entity = new OSSUtil.ImageEntity();
        entity.setBucketName(Params.bucketNamePrivate);
        entity.setObjectKey(CarportproveReceiptbit);
        entity.setPath(ivCarportproveReceiptbit);
        mImageEntityList.add(entity);
        entity = new OSSUtil.ImageEntity();
        entity.setBucketName(Params.bucketNamePrivate);
        entity.setObjectKey(CarportPersionIdbit);
        entity.setPath(ivCarportPersionIdbit);
        mImageEntityList.add(entity);
    }


    /**
     * 当图片上传完成：请求访问接口
     * tell me here:提交数据到服务器
     */
    private void submitData() {
        // Runs from the upload-complete callback, so all four object keys already hold their
        // uploaded images.
        AddCarportRequest addCarportRequest = new AddCarportRequest();
        addCarportRequest.setLayer(layer);
        // The community ID is sent whenever a community is chosen. The free-text name is added
        // only for the "其它" entry. If nothing is selected, neither field is set.
        if (selectCommunity != null) {
            addCarportRequest.setCommunityId(selectCommunity.getCommunityId());
            if (TextUtils.equals(selectCommunity.getName(), "其它")) {
                addCarportRequest.setName(etOthercommunityname.getText().toString().trim());
            }
        }

        // The text passed OtherUtil.isInt in isInfos before the upload started, so the parse
        // relies on that check.
        addCarportRequest.setCarportNumber(Integer.parseInt(etCarportnumber.getText().toString()));
        String userId = String.valueOf(MyApplication.getInstance().getUserDetail().getUserId());
        addCarportRequest.setUserId(userId);
        // The lock MAC is whatever the QR branch left in the view; it is empty if scanning failed
        // or was never done.
        addCarportRequest.setLockMac(tvLocknumber.getText().toString());
        addCarportRequest.setArea(etArea.getText().toString());
        // Private-bucket keys become private URLs: the receipt image fills carportArbitration and
        // the personal ID image fills carportBillPhoto. The public keys below fill carportPhoto
        // and photo.
        addCarportRequest.setCarportArbitration(Params.getFullPrivateOssUrl(CarportproveReceiptbit));
        addCarportRequest.setCarportBillPhoto(Params.getFullPrivateOssUrl(CarportPersionIdbit));
        addCarportRequest.setCarportPhoto(Params.getFullOssPublicUrl(Carportphotobit));
        addCarportRequest.setPhoto(Params.getFullOssPublicUrl(Plotphotobit));
        Map<String, Object> params = new HashMap<String, Object>();
        // The request object is flattened into a field map, which is what the carport service call
        // takes.
        params = Util.objectToMap(addCarportRequest);
        ServiceManager.getInstance().getCarportService().tobeCarportOwner(params)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new MySubscriber<Result>(context) {
                    @Override
                    public void onNext(Result result) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        // A reply that is not ok only shows the server message; the form is kept
                        // so the user can correct it and submit again.
                        if (result.isOk()) {
                            congratulationDialog(R.mipmap.carportowner, null);
                        } else {
                            ToastUtil.showShort(TobeParkOwnerActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; the HUD is then
                        // dismissed here because no onNext will follow.
                        super.onError(e);
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }
                });


    }

    /*
    tell me here:当认领车位车位后弹出的弹窗口
     */
    private void congratulationDialog(int id, String title) {
        //弹框提示
        CongratulationFragmentDialog congratulationFragmentDialog = new CongratulationFragmentDialog();
        congratulationFragmentDialog.newInstance(id, title);
        congratulationFragmentDialog.setEnterClickListener(new CongratulationFragmentDialog.onEnterClickListener() {
            @Override
            public void onEnterClick(View v) {
                // RESULT_OK tells the launching screen that the application was submitted, and
                // finish closes this form.
                setResult(RESULT_OK);
                finish();

            }
        });
        congratulationFragmentDialog.show(getFragmentManager(), "congratulationdialog");

    }

    /**
     * tell me:只选择一张图的选择图库
     * 这是目标的图库：这些个图库都只能单张选择
     */
    public void Single(View imageView, int code) {
        // Single-image picker with a camera option; maxNum(1) means onActivityResult reads only
        // index 0 of the returned list.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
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
        // The code given here comes back as requestCode and selects which photo slot is filled.
        ImgSelActivity.startActivity(this, config, code);

    }

    /**
     * Glide-backed loader that the picker uses to draw its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results need RESULT_OK and non-null data; the "result" extra holds the chosen
        // paths.
        if (resultCode == RESULT_OK && null != data) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case CARPORTPHOTO_CODE:
                    // Clearing the placeholder background lets the loaded photo show without the
                    // default artwork behind it.
                    ivCarportphoto.setBackground(null);
                    ivCarportphotobit = pathList.get(0);
                    Glide.with(this).load(ivCarportphotobit).into(ivCarportphoto);
                    break;
                case PLOTPHOTO_CODE:
                    ivPlotphoto.setBackground(null);
                    ivPlotphotobit = pathList.get(0);
                    Glide.with(this).load(ivPlotphotobit).into(ivPlotphoto);
                    break;
                case CARPORTPROVE_RECEIPT_CODE:
                    ivCarportproveReceipt.setBackground(null);
                    ivCarportproveReceiptbit = pathList.get(0);
                    Glide.with(this).load(ivCarportproveReceiptbit).into(ivCarportproveReceipt);
                    break;
                case CARPORTPERSONALID_CODE:
                    ivCarportPersonalId.setBackground(null);
                    ivCarportPersionIdbit = pathList.get(0);
                    Glide.with(this).load(ivCarportPersionIdbit).into(ivCarportPersonalId);
                    break;
                default:

                    break;
            }
        } else if (requestCode == Params.GETQRCODE && resultCode == Params.QRSUCCESSCODE) {
            // The old MAC is cleared first, so a failed or empty scan never leaves a stale lock
            // attached to the submission.
            tvLocknumber.setText("");
            //说明扫描成功————我们获取成功然后填入相应的Url到相应的textview中(做文本处理,处理成mac)
            if (data == null) {
                return;
            }
            String sreult = data.getStringExtra(Params.QRSUCCESSKEY);
            //截取扫描结果中 s/ 与 ? 之间的地锁mac
            String mac = OtherUtil.getInsideString(sreult, "s/", "?");
            if (mac.equals("")) {
                ToastUtil.showShort(this, "获取地锁mac地址失败，请重新扫描");
            } else {
                tvLocknumber.setText(mac);
            }

        }
    }

}
