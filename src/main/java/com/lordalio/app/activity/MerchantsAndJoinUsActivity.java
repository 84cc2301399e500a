package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.Dic;
import com.lordalio.app.entity.JoinUsEntity;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.List;

/**
 * 招商&加盟: a franchise application form. The categories come from findDicValue, the form is posted
 * with franchise.
 */
public class MerchantsAndJoinUsActivity extends BaseActivity {

    // Bound in MerchantsAndJoinUsActivity_ViewBinding
    TextView tvTitle;
    EditText et_name;
    EditText et_franchise_user_name;
    EditText et_phone;
    TextView tv_type;
    EditText et_address;
    EditText et_description;

    private static final String DIC_TYPE = "franchise";
    private List<Dic> dics;
    private Dic selectedDic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_and_join_us);
        ButterKnife.bind(this);
        tvTitle.setText("招商&加盟");
        ServiceManager.getInstance().getUserService().findDicValue(DIC_TYPE)
                .compose(TransformUtils.<ListEntity<Dic>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<Dic>>(context) {
                    @Override
                    public void onNext(ListEntity<Dic> dicListEntity) {
                        if (dicListEntity != null) {
                            dics = dicListEntity.getLists();
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showTypeDialog() {
        if (dics == null || dics.isEmpty()) {
            ToastUtil.showShort(context, "加盟类别获取中，请稍后");
            return;
        }
        String[] items = new String[dics.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = dics.get(i).getDicValue();
        }
        new AlertDialog.Builder(this).setTitle("加盟类别").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedDic = dics.get(which);
                tv_type.setText(selectedDic.getDicValue());
            }
        }).show();
    }

    private void submit() {
        String name = et_name.getText().toString().trim();
        String userName = et_franchise_user_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(phone) || selectedDic == null) {
            ToastUtil.showShort(context, "请填写完整的加盟信息");
            return;
        }
        getkProgressHUD().show();
        ServiceManager.getInstance().getUserService().franchise(name, userName, selectedDic.getDicId(),
                et_address.getText().toString().trim(), phone, et_description.getText().toString().trim())
                .compose(TransformUtils.<Result<JoinUsEntity>>defaultSchedulers())
                .subscribe(new MySubscriber<Result<JoinUsEntity>>(context) {
                    @Override
                    public void onNext(Result<JoinUsEntity> result) {
                        getkProgressHUD().dismiss();
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            ToastUtil.showShort(context, "提交成功，我们会尽快与您联系");
                            finish();
                        } else {
                            ToastUtil.showShort(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getkProgressHUD().dismiss();
                        super.onError(e);
                    }
                });
    }
}
