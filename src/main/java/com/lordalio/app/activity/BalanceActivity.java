/*
 * Shows the user's balance, today's income and payment sums and the current date, and opens the
 * recharge, withdrawal and detail pages. The balance first comes from the Account passed as the
 * "data" extra. Then each resume with a stored token sends three independent requests, and each
 * updates its own text view as it arrives. The account field links the balance request to the
 * withdrawal click, which does nothing until an account is known.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.entity.Account;
import com.lordalio.app.entity.SumMoney;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class BalanceActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvMyblanse;
    TextView tvRecharge;
    TextView tvGetcash;
    ImageView ivNomalquestion;
    TextView tvBlancetext;
    TextView tvIncomednumber;
    TextView tvPayednumber;
    TextView tvDate;
    TextView tvPaymoredetail;
    TextView tvIncomemoredetail;
    /**
     * Set from the launching intent and replaced by each non-null balance response. The withdrawal
     * click reads its money.
     */
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        tvTitle.setText("我的余额");
        tvDate.setText(OtherUtil.getDate());
        account = (Account) getIntent().getSerializableExtra("data");
        if (account != null) {
            // A null amount shows "0.00". Otherwise it is formatted to two decimals, so 12.5
            // becomes "12.50".
            tvMyblanse.setText(account.getMoney() == null ? "0.00" : String.format(Locale.CHINA,"%.2f",account.getMoney().floatValue()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests are sent only when a non-empty token is stored in shared preferences.
        if (!TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(), "token", "")))
            initData();
    }

    private void initData() {
        // The three requests are not chained, so their results can arrive in any order.
        ServiceManager.getInstance().getAccountService().findMoney(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Account>defaultResultSchedulers())
                .subscribe(new MySubscriber<Account>(context) {
                    @Override
                    public void onNext(Account money) {
                        if (money != null) {
                            account = money;
                            tvMyblanse.setText(money.getMoney() == null ? "0.00" : String.format(Locale.CHINA,"%.2f",money.getMoney().floatValue()));
                        } else {
                            new Account().setMoney(new BigDecimal(0));
                        }
                    }
                });

        //今日收益总额
        ServiceManager.getInstance().getAccountService().findTodayIncomeSum(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<SumMoney>defaultResultSchedulers())
                .subscribe(new MySubscriber<SumMoney>(context) {
                    @Override
                    public void onNext(SumMoney sumMoney) {
                        // Without a sum the income text keeps its previous value.
                        if (sumMoney != null && sumMoney.getSumMoney() != null) {
                            float earnings = sumMoney.getSumMoney().floatValue();
                            // Income always gets a plus sign, so 3 becomes "+3.00" and 0 becomes
                            // "+0.00".
                            tvIncomednumber.setText(String.format(Locale.CHINA,"+%.2f",  earnings));
                        }
                    }
                });

        //今日付款总额
        ServiceManager.getInstance().getAccountService().findTodayPaySum(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<SumMoney>defaultResultSchedulers())
                .subscribe(new MySubscriber<SumMoney>(context) {
                    @Override
                    public void onNext(SumMoney sumMoney) {
                        if (sumMoney != null && sumMoney.getSumMoney() != null) {
                            float earnings = sumMoney.getSumMoney().floatValue();
                            // Payments get a plus only when positive. Zero shows "0.00", and a
                            // negative value keeps the minus from formatting, so -4.5 becomes
                            // "-4.50".
                            String s = earnings > 0 ? "+" : "";
                            s += String.format(Locale.CHINA,"%.2f",  earnings);

                            tvPayednumber.setText(s);
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_getcash:
                // Withdrawal is ignored until an account has arrived from the intent or the
                // server.
                if (account == null) {
                    return;
                }
                Intent intent = new Intent(this, WithDrawAliPayActivity.class);
                // Passes the current balance to the withdrawal page under "balancenumber".
                intent.putExtra("balancenumber", account.getMoney());
                startActivity(intent);
                break;
            case R.id.tv_incomemoredetail:
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            case R.id.tv_paymoredetail:
                startActivity(new Intent(this, PayDetailActivity.class));
                break;
        }
    }
}
