/*
 * In-app withdrawal to an Alipay account. onCreate binds the views, reads the balance passed in
 * the intent and allows at most 99 percent of it to be withdrawn. The amount field is limited by
 * SimpleDecimalInputFilter and by a TextWatcher that shows a 1% fee and trims to two decimals, and
 * the account field accepts only cased letters, digits, @ and dot. onViewClicked, wired by the
 * generated binding, checks the form against canWithBalance. It then opens the confirmation dialog
 * through doWithDraw, or opens the pay-password creation screen when the user's pwdStatus is not
 * 1.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.SimpleDecimalInputFilter;
import com.lordalio.app.fragment.parkpagefragments.EnterWithDrawDialogFragment;
import com.lordalio.app.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * APP内的提现界面
 */

public class WithDrawAliPayActivity extends BaseActivity {


  EditText etWithdrawcardnumber;
  EditText etWithdrawname;
  EditText etWithdrawmoney;
  TextView tvAvailablebalance;
  Button btnEnterwithdraw;
  TextView tvWithdrawrecord;

  private int hadPayPsd = 1; //是否设置支付密码
  TextView tvTitle;
  TextView tvServiceFee;

  //用户的余额
  private BigDecimal balance;

  //可提现的余额
  private BigDecimal canWithBalance = BigDecimal.ZERO;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ali_pay_with_draw);

    ButterKnife.bind(this);

    tvTitle.setText("提现");


    // Without this extra, or with a null one, balance stays null and canWithBalance stays zero.
    if (getIntent().getSerializableExtra("balancenumber") != null) {

      balance = (BigDecimal) getIntent().getSerializableExtra("balancenumber");
      // The withdrawable amount is 99% of the balance; for example, a balance of 100 gives 99.00
      // in the label after two-decimal formatting.
      canWithBalance = balance.multiply(new BigDecimal("0.99"));


      String cl = "可提现金额为：" + String
          .format(Locale.CHINA, "%.2f", canWithBalance.floatValue());

      tvAvailablebalance.setText(cl);
    }

    // Reads canWithBalance, which is zero unless the balancenumber extra was set.
    etWithdrawmoney.setFilters(new InputFilter[]{new SimpleDecimalInputFilter(
        etWithdrawmoney, canWithBalance.doubleValue(), 2)});

    // Runs after each edit of the amount, including the trims it makes itself.
    etWithdrawmoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String temp = editable.toString();

        try {
          // The fee shown is 1% of the typed amount, so 250 gives 2.50. Empty or non-numeric text
          // throws, the exception is caught and logged, the label keeps its previous value, and
          // trimming still runs.
          String textfee = "1%" + String.format(Locale.CHINA, "手续费：%.2f"
              , Float.parseFloat(temp) * 0.01f);
          tvServiceFee.setText(textfee);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        // 删除多余输入的字（不会显示出来）
        int posDot = temp.indexOf(".");
        if (posDot <= 0) {
          return;
        }
        // Deletes the third decimal digit, one per pass, until at most two remain; a leading dot
        // or no dot skips this.
        if (temp.length() - posDot - 1 > 2) {
          editable.delete(posDot + 3, posDot + 4);
        }
      }
    });

    // setFilters replaces any earlier filters on the field. Returning an empty string rejects the
    // whole insertion when any character is not a digit, a cased letter, @ or dot. Returning null
    // keeps the input unchanged.
    etWithdrawcardnumber.setFilters(new InputFilter[]{new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source,
          int start,
          int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {

          if (!Character.isDigit(source.charAt(i)) && !Character.isLowerCase(source.charAt(i)) && !Character.isUpperCase(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("@") && !Character.toString(source.charAt(i)).equals(".")) {
            return "";
          }
        }
        return null;
      }
    }});

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_withdrawrecord:
        startActivity(new Intent(WithDrawAliPayActivity.this, WithDrawRecordersActivity.class));
        break;
      case R.id.btn_enterwithdraw:

        // Checks stop at the first failure: empty account, empty name, empty amount, then an
        // amount above canWithBalance, which also clears the field. Without the balance extra,
        // canWithBalance is zero, so any positive amount fails here.
        if (etWithdrawcardnumber.getText().toString().length() == 0) {
          ToastUtil.showShort(WithDrawAliPayActivity.this, "请输入支付宝账号");
        } else if (etWithdrawname.getText().toString().length() == 0) {
          ToastUtil.showShort(WithDrawAliPayActivity.this, "请输入姓名");
        } else if (etWithdrawmoney.getText().toString().length() == 0) {
          ToastUtil.showShort(WithDrawAliPayActivity.this, "请输入提现金额");
        } else if (Double.valueOf(etWithdrawmoney.getText().toString()) > canWithBalance.doubleValue()) {
          ToastUtil.showShort(this, "您没有这么多的余额");
          etWithdrawmoney.setText("");
        } else if (MyApplication.getInstance().getUserDetail().getPwdStatus()
            == 1) {
          //已经设置了支付密码
          doWithDraw();
        } else {
          // Without a payment password set, this opens the password creation screen instead of the
          // dialog.
          startActivity(new Intent(WithDrawAliPayActivity.this, CreatePayPwdActivity.class));
        }

    }
  }


  /**
   * 点击确定的弹窗
   */
  private void doWithDraw() {

    EnterWithDrawDialogFragment enterWithDrawDialogFragment = new EnterWithDrawDialogFragment();

    // Unlike the bank-card screen, no bank key is set; only the account, amount and name texts are
    // passed.
    Bundle bundle = new Bundle();
    bundle.putString("cardnumber", etWithdrawcardnumber.getText().toString());
    bundle.putString("money", etWithdrawmoney.getText().toString());
    bundle.putString("name", etWithdrawname.getText().toString());
    enterWithDrawDialogFragment.setArguments(bundle);
    enterWithDrawDialogFragment.show(getFragmentManager(), "dialog");
  }

  /**
   * Only delegates to the superclass; this activity starts no screen for a result.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);


  }
}
