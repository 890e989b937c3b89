/*
 * Base screen for web pages: it inflates the activity_web_view layout, enables scripts and
 * storage, and keeps navigation inside the WebView; subclasses call loadUrl after super.onCreate.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.databinding.ActivityWebViewBinding;

/** 网页界面：activity_web_view 布局里的 WebView */
public class BaseWebViewActivity extends BaseActivity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding b = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        mWebView = b.webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open inside this WebView instead of being handed to an
        // external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    public void loadUrl(String url) {
        // mWebView is assigned in onCreate, so this works only after super.onCreate has run.
        mWebView.loadUrl(url);
    }

    /** 预加载激励视频 */
    public void loadAdReward() {
        Ads.loadReward(this);
    }
}
