/*
 * Shows the settings screen: a login/logout button, a version label, and rows that open the legal,
 * user-guide, about and account-safety pages. Views are bound in onCreate through ButterKnife
 * (SettingActivity_ViewBinding), which also sends every click to onViewClicked. The button label
 * is refreshed in onResume from the "token" value in SPUtil, so coming back from the login screen
 * updates it. Logging out empties that token, passes an alias request to TagAliasOperatorHelper
 * and closes the screen.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.JPush.TagAliasOperatorHelper;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.utils.CheckVersion;
import com.lordalio.app.utils.SPUtil;

public class SettingActivity extends BaseActivity {
    /**
     * Assigned by SettingActivity_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind; none of them may be used before onCreate binds.
     */
    Button btn;
    TextView tvTitle;
    TextView tvVersion;

    RelativeLayout rlLaw;
    RelativeLayout rlUserguide;
    RelativeLayout rlAbout;
    RelativeLayout rlAccountsafe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks each view up by id in the window's
        // view tree and throws if a required id is absent.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just in onCreate, so the label follows a token that was stored
        // or cleared while another screen (e.g. LoginActivity) was on top.
        updateLoginBtn();
    }

    private void updateLoginBtn() {
        tvTitle.setText("设置");

        // With "" as the default, a missing token and an empty one are treated alike; both show
        // the login label.
        String token = SPUtil.getValue(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            btn.setText("立即登录");
        } else {
            btn.setText("退出登录");
        }

        // The label is the package versionName from CheckVersion.getPackInfo after a fixed prefix.
        String versionname = "版本：" + CheckVersion.getPackInfo(context).versionName;

        tvVersion.setText(versionname);
    }

    /**
     * Single entry point for all six clickable views wired in SettingActivity_ViewBinding; the
     * view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The token is read again at click time instead of relying on the label, so the
                // action matches the stored state at that moment.
                String token = SPUtil.getValue(context, "token", "");
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //清空用户数据
                    SPUtil.put(context, "token", "");
                    //删除推送别名
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    // An empty alias with the alias flag set and action 3 goes to handleAction;
                    // the static sequence counter is incremented first so this request carries a
                    // number not used by earlier ones.
                    tagAliasBean.setAlias("");
                    tagAliasBean.setAction(3);
                    TagAliasOperatorHelper.sequence++;
                    tagAliasBean.setAliasAction(true);
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                    // Closes settings right after logout; the next open or resume shows the login
                    // label because the token is now empty.
                    finish();
                }
                break;
            case R.id.rl_law:
                Intent law = new Intent(this, WebViewActivity.class);
                law.putExtra(Params.WEBKEY, Params.WEBAGREEMENT);
                startActivity(law);
                break;
            case R.id.rl_userguide:
                Intent userguide = new Intent(this, WebViewActivity.class);
                userguide.putExtra(Params.WEBKEY, Params.WEBUSERGUIDE);
                startActivity(userguide);
                break;
            case R.id.rl_about:
                Intent about = new Intent(this, WebViewActivity.class);
                about.putExtra(Params.WEBKEY, Params.WEBABOUTUS);
                startActivity(about);
                break;
            case R.id.rl_accountsafe:
                // Account safety requires a non-empty token; without one the user is sent to
                // LoginActivity instead.
                String token1 = SPUtil.getValue(context, "token", "");
                if (TextUtils.isEmpty(token1)) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, AccountSafeActivity.class));
                }
                break;
            case R.id.tv_version:
                // Tapping the version label asks CheckVersion.update to run, passing true.
                CheckVersion.update(this,true);
                break;
        }
    }

}
