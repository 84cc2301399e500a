/*
 * Shows a feedback form for one order: the user picks a problem type from six radio buttons, types
 * a description and may attach up to five images, then submits. Images are chosen through the
 * ImagePicker screens, and their results come back in onActivityResult, which rebuilds
 * drawableList, the list of local file paths. On submit, an empty drawableList sends the feedback
 * at once. Otherwise doSubmit gives each image a new object key, records its public URL in
 * imageList, uploads the files through OSSUtil, and calls doFeedback only from the upload-complete
 * callback, so imageList goes out as a JSON array with the text. A success result opens a dialog
 * whose button closes the screen.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.ImagePickerAdapter;
import com.lordalio.app.customwidgets.MultiRadioGroup;
import com.lordalio.app.dialog.CongratulationFragmentDialog;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.other.GlideImageLoader;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OSSUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the image grid's click listener, receiving either the add-tile position or the
 * index of an existing image.
 */
public class FeedbackActivity extends BaseActivity
        implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    TextView tvTitle;
    RadioButton tvLockupdown;
    RadioButton tvRepay;
    RadioButton tvComplain;
    RadioButton tvOvertimeuse;
    RadioButton tvPark;
    RadioButton tvCarport;
    EditText etOpinion;
    RecyclerView rvRecyclerView;
    MultiRadioGroup rgQuestionchoose;
    Button btnFeedback;
    CircleImageView civUserheader;
    TextView tvName;
    TextView tvUserinfo;

    /**
     * Local paths of the selected images, rebuilt from selImageList after each non-cancelled
     * picker result; whether it is empty decides if submit uploads first.
     */
    List<String> drawableList = new ArrayList<>();
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 5;               //允许选择图片最大数
    /**
     * Position value the adapter reports for the add-image tile in place of a real index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Last list returned by either picker screen, overwritten on each result.
     */
    ArrayList<ImageItem> images = null;

    private String orderId;                                    //订单ID
    /**
     * Stays empty if the user submits without choosing a type; the listener in initViews sets it
     * to one of the Params constants.
     */
    private String feedbackType = "";                          //问题类型
    private String feedbackContent = "";                       //问题描述
    private UserDetail mUsertetail;
    private KProgressHUD kProgressHUD;
    private List<OSSUtil.ImageEntity> mImageEntityList = new ArrayList<>();//OSS上传图片实体类
    /**
     * Filled by addImageEntityList in the same order as mImageEntityList, then sent as JSON with
     * the feedback.
     */
    private List<String> imageList = new ArrayList<>();                    //OSS上传后图片在线地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before any bound field is used, since the next lines read tvTitle and
        // the other views.
        ButterKnife.bind(this);
        tvTitle.setText("我要反馈");
        mUsertetail = MyApplication.getInstance().getUserDetail();
        // Null when the launching intent carries no order id; onViewClicked then refuses to
        // submit.
        orderId      = getIntent().getStringExtra(Params.ORDERIDTOFEEDBACK);
        // Runs after the user detail is read because it fills the header image and the name from
        // it.
        initViews(mUsertetail);
        initImagePicker();
        initWidget();
    }

    /**
     * Submit button handler: requires an order id and non-blank text, then picks either the
     * upload-then-submit path or a direct submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                //提交订单消息
                if (orderId == null) {
                    ToastUtil.showShort(this, "获取订单号失败");
                    return;
                } else if (etOpinion.getText().toString().trim().length() == 0) {
                    ToastUtil.showShort(this, "请输入您想反映的问题内容");
                    return;
                }
                // With images selected, doSubmit reads the text itself once the upload finishes.
                if (drawableList.size() > 0) {
                    doSubmit();      //先将图片上传OSS
                } else {
                    feedbackContent = etOpinion.getText().toString().trim();
                    //提交订单消息
                    doFeedback(orderId, feedbackContent, feedbackType);
                }
                break;
        }
    }

    /**
     * 设置界面内容
     */
    private void initViews(UserDetail userDetail) {
        // Lays the six type buttons out in three columns, with a row height taken from dp_60.
        rgQuestionchoose.setSingleColumn(false);
        rgQuestionchoose.setColumnNumber(3);
        rgQuestionchoose.setColumnHeight(getResources().getDimensionPixelSize(R.dimen.dp_60));
        // Each case stores the matching type constant, marks only the checked button as selected
        // with white text and resets the other five, so the one highlighted button always matches
        // feedbackType.
        rgQuestionchoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_lockupdown:
                        feedbackType = Params.LOCKUPDOWN;
                        setSelectedTrue(tvLockupdown);
                        setSelectedFalse(tvRepay);
                        setSelectedFalse(tvComplain);
                        setSelectedFalse(tvOvertimeuse);
                        setSelectedFalse(tvPark);
                        setSelectedFalse(tvCarport);
                        break;
                    case R.id.rb_repay:
                        feedbackType = Params.REPAY;
                        setSelectedTrue(tvRepay);
                        setSelectedFalse(tvLockupdown);
                        setSelectedFalse(tvComplain);
                        setSelectedFalse(tvOvertimeuse);
                        setSelectedFalse(tvPark);
                        setSelectedFalse(tvCarport);
                        break;
                    case R.id.rb_complain:
                        feedbackType = Params.COMPLAIN;
                        setSelectedTrue(tvComplain);
                        setSelectedFalse(tvLockupdown);
                        setSelectedFalse(tvRepay);
                        setSelectedFalse(tvOvertimeuse);
                        setSelectedFalse(tvPark);
                        setSelectedFalse(tvCarport);
                        break;
                    case R.id.rb_overtimeuse:
                        feedbackType = Params.OVERTIMEUSE;
                        setSelectedTrue(tvOvertimeuse);
                        setSelectedFalse(tvLockupdown);
                        setSelectedFalse(tvRepay);
                        setSelectedFalse(tvComplain);
                        setSelectedFalse(tvPark);
                        setSelectedFalse(tvCarport);
                        break;
                    case R.id.rb_park:
                        feedbackType = Params.PARK;
                        setSelectedTrue(tvPark);
                        setSelectedFalse(tvLockupdown);
                        setSelectedFalse(tvRepay);
                        setSelectedFalse(tvComplain);
                        setSelectedFalse(tvOvertimeuse);
                        setSelectedFalse(tvCarport);
                        break;
                    case R.id.rb_carport:
                        feedbackType = Params.CARPORT;
                        setSelectedTrue(tvCarport);
                        setSelectedFalse(tvLockupdown);
                        setSelectedFalse(tvRepay);
                        setSelectedFalse(tvComplain);
                        setSelectedFalse(tvOvertimeuse);
                        setSelectedFalse(tvPark);
                        break;
                }
            }
        });
        // Null checks read the field while the values come from the parameter; onCreate passes the
        // same object for both.
        if (mUsertetail.getHeadPhoto() != null) {
            Glide.with(this)
                    .load(userDetail.getHeadPhoto())
                    .error(R.drawable.defaultheader)
                    .into(civUserheader);
        }
        if (mUsertetail.getUserName() != null) {
            tvName.setText(userDetail.getUserName());
        }
    }

    /**
     * Highlights a type button: selected state plus white text, since 0xFFFFFFFF is ARGB with full
     * alpha.
     */
    private void setSelectedTrue(RadioButton radioButton) {
        radioButton.setSelected(true);
        radioButton.setTextColor(0xFFFFFFFF);
    }

    /**
     * Returns a type button to its unselected look using the buttonandtitle color.
     */
    private void setSelectedFalse(RadioButton radioButton) {
        radioButton.setSelected(false);
        radioButton.setTextColor(getResources().getColor(R.color.buttonandtitle));
    }

    /**
     * 反馈接口
     *
     * @param orderId
     * @param feedbackContent
     * @param feedbackType
     */
    private void doFeedback(String orderId, String feedbackContent, String feedbackType) {
        // imageList is sent as a JSON array of URLs, for example two uploaded images give a
        // two-element array. The request runs on the io scheduler and its callbacks on the main
        // thread, so they may touch views.
        ServiceManager.getInstance().getOrderService().feedBack(orderId, feedbackContent, feedbackType,
                JSON.toJSONString(imageList)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        // Only Params.SUCCESSDATACODE counts as success; any other code shows the
                        // server message as a toast and leaves the form open for another attempt.
                        int code = result.getCode();
                        if (code == Params.SUCCESSDATACODE) {
                            congratulationDialog(R.mipmap.fankui, null);
                        } else {
                            ToastUtil.showShort(FeedbackActivity.this, result.getMsg());
                        }
                        // Only doSubmit shows the HUD, so the isShowing check covers the direct
                        // path where it never appeared.
                        if (getkProgressHUD().isShowing())
                            getkProgressHUD().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates to MySubscriber's onError first, then hides the HUD so a
                        // failed request does not leave the spinner up.
                        super.onError(e);
                        if (getkProgressHUD().isShowing())
                            getkProgressHUD().dismiss();
                    }
                });
    }

    /**
     * 反馈成功弹框
     *
     * @param res
     * @param content
     */
    private void congratulationDialog(int res, String content) {
        // The dialog's confirm button finishes this activity, ending the flow after a successful
        // submit.
        CongratulationFragmentDialog mCongratulationDialog = new CongratulationFragmentDialog();
        mCongratulationDialog.newInstance(res, content);
        mCongratulationDialog.setEnterClickListener(new CongratulationFragmentDialog.onEnterClickListener() {
            @Override
            public void onEnterClick(View v) {
                finish();
            }
        });
        mCongratulationDialog.show(getFragmentManager(), "congratulationdialog");
    }

    /**
     * 提交：先将图片上传oss，再回调中调用申请反馈接口
     */
    private void doSubmit() {
        // The HUD stays up through upload and submit; doFeedback's callbacks dismiss it.
        getkProgressHUD().show();
        // Builds the upload entities and URL list before OSS init, so both are ready when the
        // uploads start.
        addImageEntityList();
        final OSSUtil ossUtil = OSSUtil.getInstance();
        ossUtil.initOss(1, this, new OSSUtil.OnOssInitListener() {
            @Override
            public void onInited(OSS oss) {
                // The listener is set before uploadImages so the completion callback is in place.
                // The text is read only at completion, so edits made during the upload are
                // included.
                ossUtil.setOnUploadlistener(new OSSUtil.OnUploadListener() {
                    @Override
                    public void onUploadComplete() {
                        feedbackContent = etOpinion.getText().toString().trim();
                        //提交订单消息
                        doFeedback(orderId, feedbackContent, feedbackType);
                    }
                });
                ossUtil.uploadImages(mImageEntityList);
            }
        });
    }

    /**
     * Clears both lists, then makes one upload entity per local path with a new object key, so
     * index i of imageList is the public URL of entity i. For example, three paths give three
     * entities and three URLs, all in the public bucket.
     */
    private void addImageEntityList() {
        mImageEntityList.clear();
        imageList.clear();
        for (int i = 0; i < drawableList.size(); i++) {
            String objectKey = OtherUtil.getOtherKey();
            imageList.add(Params.getFullOssPublicUrl(objectKey));       //添加图片名
            OSSUtil.ImageEntity entity = new OSSUtil.ImageEntity();
            entity.setBucketName(Params.bucketNamePublic);
            entity.setObjectKey(objectKey);                             //objectKey图片存储服务器上的名称
            entity.setPath(drawableList.get(i));                        //path图片在本地的路径
            mImageEntityList.add(entity);
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every picker screen opened
        // later; onItemClick changes the select limit again before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 初始化图片显示控件
     */
    private void initWidget() {
        // The list shown by the adapter; onActivityResult changes it and passes it back to the
        // adapter.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four thumbnails per grid row.
        rvRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        rvRecyclerView.setHasFixedSize(true);
        rvRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Limits the picker to the remaining slots. For example, with maxImgCount 5 and two images
        // already chosen, the picker allows three more.
        if (position == IMAGE_ITEM_ADD) { //添加图片
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            //打开大图查看功能
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // Passes the adapter's current list and the tapped index; the preview may send back a
            // changed list, which the RESULT_CODE_BACK branch handles.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) leaves the selection and drawableList unchanged.
        if (resultCode != 0) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    // New picks are appended to the existing selection.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                //预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        // The preview returns the whole remaining list, so the selection is
                        // replaced rather than appended, keeping any deletions made there.
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            }

            // drawableList holds the local paths that doSubmit uploads; it is rebuilt from the
            // whole current selection.
            drawableList.clear();
            for (int i = 0; i < selImageList.size(); i++) {
                drawableList.add(selImageList.get(i).path);
            }
            // Logs the rebuilt path list at error level under TAG.
            LogUtil.e(TAG, drawableList.toString());
        }
    }

    /**
     * 图片上传OSS(异步操作)
     *
     * @param bucketName       存储空间名
     * @param objectKey        存储服务器存储的图片名
     * @param uploadFilePath   本地图片路径
     */
    private void uploaddImage(OSS oss, String bucketName, String objectKey, String uploadFilePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs upload progress; for example, currentSize 512 with totalSize 2048 means a
                // quarter is sent.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // With a null oss the request is dropped and nothing is uploaded.
        if (oss != null) {
            // Asynchronous put: the result only reaches the callbacks below, which log it and pass
            // nothing back to the caller.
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
                    // For service errors, logs the error code, request id, host id and raw
                    // message; client errors such as network failures only print a stack trace.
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
    }
}
