/*
 * Shows the user's wallet: balance, coupon count, and a deposit entry whose label and target
 * screen depend on the deposit state. While a token is stored, both values are fetched again on
 * every resume through two separate requests whose callbacks write straight into the views. The
 * balance row opens BalanceActivity with the last loaded Account, and the coupon row opens
 * DiscountActivity.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.entity.Account;
import com.lordalio.app.entity.ResponseCouponSum;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import java.math.BigDecimal;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.tv_balancenum)
    TextView tvBalancenum;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_discountnum)
    TextView tvDiscountnum;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    /**
     * Last Account returned by findMoney. It stays null until that request returns an account, so
     * tapping the balance row before then passes a null extra.
     */
    private Account account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(SPUtil.getValue(MyApplication.getContext(),"token",""))){
            initData();
        }
    }

    private void initData() {
        ServiceManager.getInstance().getAccountService()
                .findMoney(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<Account>defaultResultSchedulers()).subscribe(new MySubscriber<Account>(context) {
            @Override
            public void onNext(Account account) {
                if(account != null){
                    MyWalletActivity.this.account = account;
                    if(account.getMoney() != null){
                        // Two decimals, so a money value of 12.5 shows as "12.50".
                        tvBalancenum.setText(String.format("%.2f", account.getMoney().floatValue()));
                    }
                    // Deposit state is checked in a fixed order. The depositing status from
                    // Params.getDepositeStatus comes first, then a nonzero car deposit, and only
                    // otherwise the pay-now entry. Each branch sets its own click listener,
                    // replacing the one set on an earlier resume.
                    if(Params.getDepositeStatus(MyWalletActivity.this,MyApplication.getInstance().getUserDetail().getUserId()).equals(Params.DEPOSITING)){
                        tvDeposit.setText("退押金中");
                        tvDeposit.setEnabled(true);
                        tvDeposit.setClickable(true);
                        tvDeposit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ReturnDepositeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else if(account.getCarDeposit() != null && account.getCarDeposit().floatValue() != 0){
                        tvDeposit.setClickable(true);
                        tvDeposit.setEnabled(true);
                        tvDeposit.setText(String.format("%.2f",account.getCarDeposit().floatValue()));
                        tvDeposit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MyDepositActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        tvDeposit.setText("立即支付");
                        tvDeposit.setEnabled(true);
                        tvDeposit.setClickable(true);
                        tvDeposit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DepositeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }else{
                    new Account().setMoney(new BigDecimal(0));
                    // A null account shows a zero balance and leaves the deposit view as it was.
                    tvBalancenum.setText("0.00");
                }
            }
        });

        ServiceManager.getInstance().getAccountService()
                .couponSum(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<ResponseCouponSum>defaultResultSchedulers()).subscribe(new MySubscriber<ResponseCouponSum>(context) {
            @Override
            public void onNext(ResponseCouponSum response) {
                if(response != null){
                    // A null count shows as "0张"; a null response leaves the previous text in
                    // place.
                    tvDiscountnum.setText(String.format("%d张",response.getCouponSum() == null ? 0 : response.getCouponSum().intValue()));
                }
            }
        });
    }

    /**
     * Only the balance and coupon rows are handled here. Once a non-null account has loaded,
     * initData replaces the deposit view's listener, so its taps go there instead.
     */
    @OnClick({ R.id.rl_balance, R.id.rl_discount, R.id.tv_deposit})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_balance:
                intent = new Intent(this, BalanceActivity.class);
                intent.putExtra("data",account);
                startActivity(intent);
                break;
            case R.id.rl_discount:
                intent = new Intent(this, DiscountActivity.class);
                startActivity(intent);
                break;
        }
    }
}
