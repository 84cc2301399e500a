/*
 * Deposit screen whose back view closes it and whose pay view opens a RechargeDialogFragment
 * configured through a Bundle.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;
import com.lordalio.app.fragment.parkpagefragments.RechargeDialogFragment;

public class DepositeActivity extends BaseActivity {


    ImageView ivBackground;
    TextView tvPaydeposite;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposite);
        ButterKnife.bind(this);

    }
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_paydeposite:
                // Arguments are set before show, since a fragment's arguments cannot be replaced
                // once it has been added.
                RechargeDialogFragment payDialog = new RechargeDialogFragment();
                Bundle bundle = new Bundle();
                // showYuE false, an empty title, the subtitle and the amount "299" as a string are
                // all the dialog receives; the tag "dialog" names it in the fragment manager.
                bundle.putBoolean("showYuE",false);
                bundle.putString("title","");
                bundle.putString("subTitle","车主押金");
                bundle.putString("money","299");
                payDialog.setArguments(bundle);
                payDialog.show(getFragmentManager(),"dialog");
                break;
        }
    }
}
