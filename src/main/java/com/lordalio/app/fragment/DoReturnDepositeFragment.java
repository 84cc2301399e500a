/*
 * Takes a six-digit payment password in a title-less dialog and sends a deposit-return request
 * with it. A confirm-button click, wired by the view binding, reaches onViewClicked, which checks
 * the length and calls doReturnDeposite. That method shows a progress HUD, sends the user id and
 * the MD5 of the password on an IO thread and handles the reply on the main thread. On a success
 * code it records the deposit status, closes this dialog and opens a congratulation dialog whose
 * button finishes the host activity. The request is cancelled in onDestroyView, and the HUD is
 * dismissed on pause.
 */
package com.lordalio.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;
import com.lordalio.app.dialog.CongratulationFragmentDialog;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoReturnDepositeFragment extends DialogFragment {

    // Bound in DoReturnDepositeFragment_ViewBinding
    TextView tvHint;
    PayPsdInputView etPsdinput;
    Button btnEnterpsd;

    /**
     * Kept from onCreateDialog so the success handler can dismiss it.
     */
    Dialog dialog;
    /**
     * Set in onAttach and used to finish the host once the congratulation dialog is confirmed.
     */
    Activity activity;
    private KProgressHUD kProgressHUD;
    /**
     * Held so onDestroyView can cancel a pending request.
     */
    private Subscription subscription;
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content view, so it
        // is set here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_doreturndeposite_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late reply from running its callbacks against a dialog whose
        // view is being torn down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    public void onViewClicked() {
        // Only exactly six characters go on; for example, five digits show the toast and send
        // nothing.
        if (etPsdinput.getText().length() == 6) {
            doReturnDeposite(etPsdinput.getText().toString());
        } else {
            ToastUtil.showShort(getActivity(), "请输入6位支付密码");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    private void doReturnDeposite(String password) {
        kProgressHUD = new   KProgressHUD(getActivity());
        kProgressHUD.show();
        // The password goes out only as its MD5 digest, and the user id comes from the
        // application's stored user detail.
        subscription = ServiceManager.getInstance().getAccountService().returnDeposit(MyApplication.getInstance().getUserDetail().getUserId(), 1, MD5.getMD5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the HUD before MySubscriber handles the error.
                        if (kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result result) {
                        if (kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                        // Any other code keeps this dialog open and shows the server's message, so
                        // the user can enter the password again.
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            Params.saveDepositeStatus(getActivity(), MyApplication.getInstance().getUserDetail().getUserId());
                            dialog.dismiss();
                            DoReturnDepositeFragment.this.onDestroy();
                            congratulationDialog(R.mipmap.tuiyanjintishi, "确定");
                        } else {
                            ToastUtil.showShort(getActivity(), result.getMsg());
                        }
                    }

                });
    }

    private void congratulationDialog(int iconResId, String buttonText) {
        CongratulationFragmentDialog congratulationFragmentDialog = new CongratulationFragmentDialog();
        congratulationFragmentDialog.newInstance(iconResId, buttonText);
        congratulationFragmentDialog.setEnterClickListener(new CongratulationFragmentDialog.onEnterClickListener() {
            @Override
            public void onEnterClick(View view) {
                activity.finish();
            }
        });
        congratulationFragmentDialog.show(getFragmentManager(), "congratulationdialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // kProgressHUD stays null until a request has been made.
        if (kProgressHUD != null) {
            if (kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        }
    }
}
