/*
 * Dialog that takes a six-character payment password and submits a withdrawal for the current
 * user. The "cardnumber", "money" and "name" arguments are read when the view is created. On
 * confirm, they go to the account service's WithDraw call together with the user id and the
 * MD5.getMD5 form of the password; the call runs on an IO thread and is answered on the main
 * thread. A success code finishes the host activity with RESULT_OK. Every response shows the
 * server message and closes the dialog.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户操作提现弹框
 */
public class  EnterWithDrawDialogFragment extends DialogFragment {


    PayPsdInputView etPsdinput;
    Button btnEnterpsd;
    TextView tvHint;
    /**
     * Kept from onCreateDialog so the response callback can close the dialog.
     */
    Dialog dialog;
    Unbinder unbinder;
    private String cardnumber;
    private String money;
    private String name;
    private String bank;

    public EnterWithDrawDialogFragment() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        //设置没有title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_enterwithdraw_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initDatas(getArguments());
        return view;
    }

    private void initDatas(Bundle arguments) {
        // "money" must parse as a double when the user confirms. For example, "100.50" becomes
        // 100.5, while a missing or non-numeric value makes Double.parseDouble throw.
        cardnumber = arguments.getString("cardnumber");
        money=arguments.getString("money");
        name=arguments.getString("name");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enterpsd:
                // A password that is not six characters long only shows a toast, and no request is
                // sent.
                if (etPsdinput.getPasswordString().length() == 6) {
                //请求接口完成提现
                    doWithDraw(MyApplication.getInstance().getUserDetail().getUserId(),
                            Double.parseDouble(money),name,cardnumber,etPsdinput.getPasswordString());
                } else {
                    ToastUtil.showShort(getActivity(), "请输入完整密码");
                }
                break;
        }
    }

    /**
     * psd is converted with MD5.getMD5 here, so callers pass the password as typed.
     */
    private void doWithDraw(int userId, double money, String accountName, String cardnumber,
                            String psd) {
        ServiceManager.getInstance()
                .getAccountService()
                .WithDraw(
                        userId, money, accountName, cardnumber,
                        MD5.getMD5(psd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result>(getActivity()) {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
//                          提现成功
                            ToastUtil.showShort(getActivity(), "申请提现成功");
                            // The host activity is given RESULT_OK before it finishes, so the
                            // screen that opened it can tell the withdrawal succeeded.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        // Runs on success and failure alike, so the server message is always shown
                        // and the dialog always closes.
                        ToastUtil.showShort(getActivity(), result.getMsg());
                        dialog.dismiss();
                    }
                });
    }
}
