/*
 * Dialog that asks for a six-character payment password, passes the MD5.getMD5 form of it to a
 * listener set by the caller, then closes itself. The hint text comes from the "title" argument,
 * so the fragment must be created with arguments. ButterKnife.bind wires the views and the button
 * click in onCreateView, and they are released in onDestroyView.
 */
package com.lordalio.app.fragment.parkpagefragments;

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

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;
import com.lordalio.app.network.MD5;
import com.lordalio.app.utils.ToastUtil;

/**
 * 用户输入密码弹框
 */

public class EnterBackDepositDialogFragment extends DialogFragment {


    PayPsdInputView etPsdinput;
    Button btnEnterpsd;
    TextView tvHint;
    Dialog dialog;
    Unbinder unbinder;

    private String title;

    private OnEnterListener mOnEnterListener;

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
        // getArguments() must not be null here. A missing "title" key leaves the hint empty.
        title=arguments.getString("title");
        tvHint.setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enterpsd:
                // Exactly six characters are required. Otherwise a toast asks for the full
                // password and the dialog stays open.
                if (etPsdinput.getPasswordString().length()==6){
                    // If no listener has been set, a full password does nothing and the dialog
                    // stays open.
                    if (null!=mOnEnterListener){
                        mOnEnterListener.onEnter(MD5.getMD5(etPsdinput.getPasswordString()));
                        dismiss();
                    }
                }else {
                    ToastUtil.showShort(getActivity(),"请输入完整密码");

                }
                break;

        }
    }

    public interface OnEnterListener {
        void onEnter(String psd);
    }

    public void setOnEnterListener(OnEnterListener onEnterListener) {
        mOnEnterListener = onEnterListener;
    }
}
