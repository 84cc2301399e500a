/*
 * Builds the account and security screen, whose payment-password rows depend on the logged-in
 * user's password status. After the layout is inflated and bound, initViews reads the user detail
 * from the MyApplication singleton and shows either the set row or the change and find rows, never
 * both groups at once. Each tapped row opens its own screen through onViewClicked, and the
 * login-password row is left visible by initViews.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;

public class AccountSafeActivity extends BaseActivity {

  @BindView(R.id.tv_page_title) TextView tvTitle;

  @BindView(R.id.rl_tochangepwd) RelativeLayout rlTochangepwd;
  @BindView(R.id.rl_setpaypwd) RelativeLayout rlSetpaypwd;
  @BindView(R.id.rl_changepaypwd) RelativeLayout rlChangepaypwd;
  @BindView(R.id.rl_findpaypwd) RelativeLayout rlFindpaypwd;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_safe);
    // Binding must follow setContentView and come before any field use, or tvTitle and the rows
    // would still be null.
    ButterKnife.bind(this);
    tvTitle.setText("账号与安全");

    // Status is read only here in onCreate, so the visible rows reflect the status at the moment
    // the screen was created.
    initViews();
  }

  private void initViews() {
    // Status 1 shows change and find and hides set; any other value, for example 0, shows only the
    // set row.
    if (MyApplication.getInstance().getUserDetail().getPwdStatus() == 1) {
      rlSetpaypwd.setVisibility(View.GONE);
      rlChangepaypwd.setVisibility(View.VISIBLE);
      rlFindpaypwd.setVisibility(View.VISIBLE);
    } else {
      rlSetpaypwd.setVisibility(View.VISIBLE);
      rlChangepaypwd.setVisibility(View.GONE);
      rlFindpaypwd.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.rl_tochangepwd,
      R.id.rl_setpaypwd,
      R.id.rl_changepaypwd,
      R.id.rl_findpaypwd
  }) public void onViewClicked(View view) {
    // Each bound id maps to exactly one target screen; an id not listed falls through and does
    // nothing.
    switch (view.getId()) {
      case R.id.rl_tochangepwd:
        startActivity(new Intent(AccountSafeActivity.this, ChangePwdActivity.class));
        break;
      case R.id.rl_setpaypwd:
        startActivity(new Intent(AccountSafeActivity.this, CreatePayPwdActivity.class));
        break;
      case R.id.rl_changepaypwd:
        startActivity(new Intent(AccountSafeActivity.this, ChangePayPwdActivity.class));
        break;
      case R.id.rl_findpaypwd:
        startActivity(new Intent(AccountSafeActivity.this, ForgotPayPwdActivity.class));
        break;
    }
  }
}
