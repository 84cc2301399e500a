/*
 * Lets the user edit their profile: the form is filled from the application's cached UserDetail,
 * and the complete button reads it back, writes each value into that same cached object and sends
 * the values to the update-person-detail service. Picking a new head portrait opens an image
 * selector that crops to a square; the chosen path is kept in headerphotoPath and shown at once.
 * On save, that file is put to an OSS bucket under a fresh key, while the request carries that
 * key's public URL. A single space stands for an empty text field in both directions. On a success
 * code the edited detail is saved as JSON in shared preferences and its cars are written to the
 * local database before the screen closes.
 */
package com.lordalio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.OSSUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.civ_headportrait)
    CircleImageView imHeadportrait;
    @BindView(R.id.tv_changeheadportrait)
    TextView tvChangeheadportrait;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.tv_driveage)
    EditText tvDriveage;
    @BindView(R.id.tv_industry)
    EditText tvIndustry;
    @BindView(R.id.tv_company)
    EditText tvCompany;
    @BindView(R.id.tv_profession)
    EditText tvProfession;
    @BindView(R.id.tv_personalsignature)
    EditText tvPersonalsignature;
    @BindView(R.id.sp_usersex)
    Spinner spUsersex;

    /**
     * 相册
     */
    private final int HEADTPHOTO_CODE = 10001;
    /**
     * Sent and cached in place of any blank text field; showOldDetail turns it back into an empty
     * field, so a value of exactly one space is what marks "no value".
     */
    private String dataEmpty = " ";
    List<String> sexList = new ArrayList<>();
    /**
     * Sex code to send: spinner position 0 gives -1, 1 gives 0, 2 gives 1. It stays -1 until the
     * spinner reports a selection.
     */
    int sex = -1;
    /**
     * Local path of the picked head image; null means the portrait was not changed, and
     * uploadNewDetail then skips the OSS upload and keeps the cached photo URL.
     */
    private String headerphotoPath;
    /**
     * Lets the image selector draw its thumbnails and previews through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };
    /**
     * Set during a save to the application's own cached UserDetail, so each setter below changes
     * that shared object directly; this object is what gets written to preferences on success.
     */
    private UserDetail mUserDetail;

    private UserDetail tempUserDetail;
    /**
     * Made once per save so the uploaded object and the URL sent to the server use the same key.
     */
    private String headerkey;

    /**
     * initViews runs before showOldDetail so the spinner already has its adapter and listener when
     * the old sex is selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        initViews();
        showOldDetail(MyApplication.getInstance().getUserDetail());
    }

    /**
     * The three clickable views are routed here by the generated binding; back closes the screen
     * without saving anything.
     */
    @OnClick({R.id.tv_back, R.id.tv_complete, R.id.tv_changeheadportrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_complete:
                uploadNewDetail();
                break;
            case R.id.tv_changeheadportrait:
                Single(imHeadportrait, HEADTPHOTO_CODE);
                break;
        }
    }

    /**
     * Spinner entries come from the sexs string array, and the listener assumes the order unset,
     * code 0, code 1; a position beyond 2 leaves sex unchanged.
     */
    private void initViews() {
        sexList = Arrays.asList(getResources().getStringArray(R.array.sexs));
        spUsersex.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sexList));
        spUsersex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        sex = -1;
                        break;
                    case 1:
                        sex = 0;
                        break;
                    case 2:
                        sex = 1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Null or single-space values become empty text. A null head photo leaves the current image,
     * and a null age or driving licence leaves that field untouched.
     */
    private void showOldDetail(UserDetail userDetail) {
        if (userDetail.getHeadPhoto() != null) {
            Glide.with(this).load(userDetail.getHeadPhoto()).placeholder(R.drawable.defaultheader).dontAnimate().error(R.drawable.defaultheader).into(imHeadportrait);
        }

        if (userDetail.getUserName() != null) {
            if (userDetail.getUserName().equals(dataEmpty)) {
                tvName.setText("");
            } else {
                tvName.setText(userDetail.getUserName());
            }
        } else {
            tvName.setText("");
        }
        if (userDetail.getSex() != null) {
            // "0" selects position 1, "1" selects 2, "-1" selects 0; any other string leaves the
            // selection as it is.
            switch (userDetail.getSex()) {
                case "0":
                    spUsersex.setSelection(1, true);
                    break;
                case "1":
                    spUsersex.setSelection(2, true);
                    break;
                case "-1":
                    spUsersex.setSelection(0, true);
                    break;
            }
        } else {
            spUsersex.setSelection(0, true);
        }
        if (userDetail.getAge() != null) {
            // The -1 written when age was left blank is caught by the <= 0 test, so it shows as an
            // empty field instead of "-1".
            if (userDetail.getAge().toString().equals(dataEmpty) || (userDetail.getAge() <= 0)) {
                tvAge.setText("");
            } else {
                String stringBuilder = userDetail.getAge() + "";
                tvAge.setText(stringBuilder);
            }
        }
        if (userDetail.getDriversLicense() != null) {
            if (userDetail.getDriversLicense().equals(dataEmpty)) {
                tvDriveage.setText("");
            } else {
                tvDriveage.setText(userDetail.getDriversLicense());
            }
        }
        if (userDetail.getIndustry() != null) {
            if (userDetail.getIndustry().equals(dataEmpty)) {
                tvIndustry.setText("");
            } else {
                tvIndustry.setText(userDetail.getIndustry());
            }
        } else {
            tvIndustry.setText("");
        }
        if (userDetail.getCompany() != null) {
            if (userDetail.getCompany().equals(dataEmpty)) {
                tvCompany.setText("");
            } else {
                tvCompany.setText(userDetail.getCompany());
            }
        } else {
            tvCompany.setText("");
        }
        if (userDetail.getPosition() != null) {
            if (userDetail.getPosition().equals(dataEmpty)) {
                tvProfession.setText("");
            } else {
                tvProfession.setText(userDetail.getPosition());
            }
        } else {
            tvProfession.setText("");
        }

        if (userDetail.getLable() != null) {
            if (userDetail.getLable().equals(dataEmpty)) {
                tvPersonalsignature.setText("");
            } else {
                tvPersonalsignature.setText(userDetail.getLable());
            }
        } else {
            tvPersonalsignature.setText("");
        }
    }

    /**
     * Blank text fields default to the single space and a blank age to -1, and each value is
     * mirrored into the cached detail before the service call runs on an IO thread with its result
     * handled on the main thread. The progress HUD shown first is dismissed on each way out: the
     * age parse failure, onNext and onError.
     */
    private void uploadNewDetail() {
        getkProgressHUD().show();
        mUserDetail = MyApplication.getInstance().getUserDetail();
        String headPhoto = dataEmpty;
        if (mUserDetail.getHeadPhoto() != null) {
            headPhoto = mUserDetail.getHeadPhoto();
        }
        String userName = dataEmpty;
        String sex_str = sex + "";
        String company = dataEmpty;
        String industry = dataEmpty;
        String position = dataEmpty;
        String lable = dataEmpty;
        String driversLicense = dataEmpty;
        int age = -1;
        //更换了头像
        if (headerphotoPath != null) {
            headerkey = OtherUtil.getHeaderImageKey();
            OSSUtil.getInstance().initOss(1, this, new OSSUtil.OnOssInitListener() {
                @Override
                public void onInited(OSS oss) {
                    uploaddImage(oss, Params.bucketNamePublic, headerkey, headerphotoPath);
                }
            });
            String full_header_url = Params.getFullOssPublicUrl(headerkey);
            headPhoto = full_header_url;
            // The cached detail and the request both carry the OSS URL.
            mUserDetail.setHeadPhoto(full_header_url);
        }

        // An empty name sends and caches the single space; any other text, even spaces only, is
        // used as typed.
        if (tvName.getText().toString().length() != 0) {
            userName = tvName.getText().toString();
            mUserDetail.setUserName(tvName.getText().toString());
        } else {
            mUserDetail.setUserName(userName);
        }

        switch (sex) {
            case -1:
                sex_str = "-1";
                break;
            case 0:
                sex_str = "0";
                break;
            case 1:
                sex_str = "1";
                break;
        }
        mUserDetail.setSex(sex_str);

        if (tvDriveage.getText().toString().length() != 0) {
            driversLicense = tvDriveage.getText().toString();
            mUserDetail.setDriversLicense(driversLicense);
        } else {
            mUserDetail.setDriversLicense(driversLicense);
        }
        if (tvAge.getText().toString().length() != 0) {
            // Text that is not an int, for example a value beyond 2147483647, gets a toast and
            // nothing is sent.
            try {
                age = Integer.valueOf(tvAge.getText().toString());
            } catch (NumberFormatException e) {
                getkProgressHUD().dismiss();
                ToastUtil.showShort(this, "年龄格式不正确");
                return;
            }
            mUserDetail.setAge(age);
        } else {
            // A blank age is sent and cached as -1, which showOldDetail later shows as blank.
            mUserDetail.setAge(age);
        }
        if (tvIndustry.getText().toString().length() != 0) {
            industry = tvIndustry.getText().toString();
            mUserDetail.setIndustry(tvIndustry.getText().toString());
        } else {
            mUserDetail.setIndustry(industry);
        }
        if (tvCompany.getText().toString().length() != 0) {
            company = tvCompany.getText().toString();
            mUserDetail.setCompany(tvCompany.getText().toString());
        } else {
            mUserDetail.setCompany(company);
        }
        if (tvProfession.getText().toString().length() != 0) {
            position = tvProfession.getText().toString();
            mUserDetail.setPosition(tvProfession.getText().toString());
        } else {
            mUserDetail.setPosition(position);
        }
        if (tvPersonalsignature.getText().toString().length() != 0) {
            lable = tvPersonalsignature.getText().toString();
            mUserDetail.setLable(tvPersonalsignature.getText().toString());
        } else {
            mUserDetail.setLable(lable);
        }
        // Arguments follow the service's parameter order: user id, head photo, sex, age, industry,
        // company, position, driving licence, label, name.
        ServiceManager.getInstance().getiUpdatePersonDetailService().updatePersonDetail(MyApplication.getInstance().getUserDetail().getUserId(), headPhoto, sex_str, age, industry, company, position, driversLicense, lable, userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<Result>(this) {
            @Override
            public void onNext(Result result) {
                getkProgressHUD().dismiss();
                // Only this code persists the detail and closes the screen; any other code shows
                // the server's message and leaves the form open for another try.
                if (result.getCode() == Params.SUCCESSDATACODE) {
                    ToastUtil.showShort(EditProfileActivity.this, "更新个人信息成功");
                    // The whole edited object is stored as JSON under the userDetail key,
                    // including fields this screen does not edit, such as its cars, which are also
                    // written to the local car table by insert-or-replace.
                    SPUtil.put(getApplicationContext(), "userDetail", JSON.toJSONString(mUserDetail));
                    MyApplication.getInstance().getDaoSession().getCarDao().insertOrReplaceInTx(mUserDetail.getCars());
                    finish();
                } else {
                    ToastUtil.showShort(EditProfileActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // MySubscriber's own error handling runs first, then the HUD is dismissed so the
                // screen can be used again.
                super.onError(e);
                getkProgressHUD().dismiss();
            }
        });

    }

    //==================== 修改头像 =========================//
    public void Single(View btn, int TAKEPHOTO_CODE) {
        // Builds a single-select, camera-enabled picker that crops to a 1:1 square of 500 by 500
        // and starts it with the given request code.
        int mBtnBgColor = Color.parseColor("#0098A6");
        int mTitleColor = Color.WHITE;
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 确定按钮文字
                .btnText("Confirm")
                // 确定按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(mBtnBgColor)
                .title("图片选择")
                .titleColor(mTitleColor)
                .titleBgColor(mBtnBgColor)
                .allImagesText("全部图片")
                .needCrop(true)// 是否裁剪
                .cropSize(1, 1, 500, 500)// 1：1裁剪
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9).build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, TAKEPHOTO_CODE);
    }

    /**
     * Only an OK result with data is read. The selector returns paths under the result extra and
     * only the first is kept, matching single selection; the image is previewed now but uploaded
     * only on complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case HEADTPHOTO_CODE: //修改头像
                    headerphotoPath = pathList.get(0);
                    Glide.with(this).load(headerphotoPath).error(R.drawable.defaultheader).into(imHeadportrait);
                    break;
            }
        }
    }

    //上传头像
    private void uploaddImage(OSS oss, String bucket, String objectKey, String uploadFilePath) {
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        //异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged, as current and total byte counts.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Both outcomes are only logged; neither callback touches the form, the HUD or the cached
        // detail.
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
                // A service error carries the OSS error code, request id, host id and raw message,
                // each logged under its own tag.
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
