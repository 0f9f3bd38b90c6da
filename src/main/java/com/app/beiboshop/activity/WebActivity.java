package com.app.beiboshop.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.beiboshop.R;
import com.app.beiboshop.base.BaseActivity;

/**
 * Shows the page at the "url" extra; the shared toolbar shows only when "isShowToolBar" is true.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void handleUiMessage(Message msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        webView = findViewById(R.id.webView);
        common_toolbar.setVisibility(getIntent().getBooleanExtra("isShowToolBar", false) ? View.VISIBLE : View.GONE);
        showHomeAsUp(R.mipmap.nav_back);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void requestData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
