/*
 * Shows a web page inside the app. onCreate reads the page address from the launching intent,
 * optionally appends a hash derived from the signed-in user's id, and hands the address to an
 * AgentWeb instance placed in llWebparent. The title bar uses a "title" extra when one is present,
 * otherwise the loaded page's own title via mCallback. Back navigation, from the system key or the
 * toolbar button, first steps back through the web history and closes the screen only when there
 * is no earlier page.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.network.MD5;

public class WebViewActivity extends BaseActivity {

    LinearLayout llWebparent;
    TextView tvTitle;

    private String mTitleStr;
    WebView webView;

    private String url;
    private String account;
    AgentWeb awvWebview;

    /**
     * Shows the page's title only when no explicit title was given. mTitleStr is checked each time
     * the callback runs, so a title taken from the intent wins whenever it is already set.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(mTitleStr)) {
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra(Params.WEBKEY);
        account = intent.getStringExtra(Params.ACCOUNT);
        // Any non-null ACCOUNT extra triggers this; its value is not used. The user id is hashed,
        // that hash is hashed again with a fixed suffix, and the result is appended to the end of
        // url.
        if(account != null){
            String acco = MD5.getMD5(String.valueOf(MyApplication.getInstance().getUserDetail().getUserId()));
            String acco2 = MD5.getMD5(acco + "49");

            url = url + acco2;
        }

        if (url != null) {
            initWeb(url);
        }
        if(getIntent().hasExtra("title")){
            mTitleStr = getIntent().getStringExtra("title");
            tvTitle.setText(getIntent().getStringExtra("title"));
        }

    }

    @Override
    public void onBackPressed() {
        // AgentWeb.back() returns false when there is no page to go back to, and only then is the
        // activity closed.
        if (!awvWebview.back()) {
            finish();
        }
    }

    private void initWeb(String url) {
        // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the web view fills
        // llWebparent.
        awvWebview = AgentWeb.with(this)
                .setAgentWebParent(llWebparent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(mCallback)
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings webSettings = awvWebview.getAgentWebSettings().getWebSettings();
        webSettings.setSupportZoom(true);
        webSettings.setMinimumFontSize(12 + 6);
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
        webSettings.setDefaultFontSize(12 + 4);//设置默认字体大小
        webSettings.setMinimumFontSize(12);
        webSettings.setGeolocationEnabled(true);
    }

    @Override
    public void onBtnBackClicked(View view) {
        if (!awvWebview.back()) {
            finish();
        }
    }
    public void onBtnCloseClicked(View view) {
        finish();
    }
}
