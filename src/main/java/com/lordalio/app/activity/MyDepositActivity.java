/*
 * Shows the user's paid car deposit and opens the refund dialog. onCreate binds the views through
 * ButterKnife, then asks the account service for the user's money record. When the result arrives,
 * it writes the car deposit, with two decimals, into tv_deposit_money. onViewClicked is wired by
 * the binding and shows DoReturnDepositeFragment.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.entity.Account;
import com.lordalio.app.fragment.DoReturnDepositeFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.TransformUtils;

import java.util.Locale;

/**
 * 我的押金: shows the paid car-owner deposit and asks for its refund (DoReturnDepositeFragment).
 */
public class MyDepositActivity extends BaseActivity {

    // Bound in MyDepositActivity_ViewBinding
    TextView tvTitle;
    TextView tv_deposit_money;
    TextView tv_return_deposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view; the fields below stay null until it runs.
        ButterKnife.bind(this);
        tvTitle.setText("我的押金");
        ServiceManager.getInstance().getAccountService().findMoney(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Account>defaultResultSchedulers())
                .subscribe(new MySubscriber<Account>(context) {
                    @Override
                    public void onNext(Account account) {
                        // With no account or no deposit, the text keeps its layout value.
                        // Locale.CHINA keeps the dot as the decimal mark, so 12.5 shows as
                        // "12.50".
                        if (account != null && account.getCarDeposit() != null) {
                            tv_deposit_money.setText(String.format(Locale.CHINA, "%.2f", account.getCarDeposit().floatValue()));
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_return_deposit) {
            new DoReturnDepositeFragment().show(getFragmentManager(), "returndeposite");
        }
    }
}
