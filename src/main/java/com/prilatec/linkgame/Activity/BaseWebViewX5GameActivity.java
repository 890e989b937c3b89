/*
 * Game screen built on the X5 WebView layout, with scripts and DOM storage enabled; subclasses
 * load the game URL, and loadAdReward asks Ads to preload a rewarded ad.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.databinding.ActivityWebViewX5Binding;
import com.tencent.smtt.sdk.WebView;

/** 游戏网页界面，X5 WebView 布局 */
public class BaseWebViewX5GameActivity extends BaseActivity {
    /**
     * The field type is the X5 WebView, not android.webkit.WebView, so the settings calls below go
     * to the X5 settings.
     */
    protected WebView mWebView;
    /**
     * Empty until WebViewX5GameActivity stores the game address from its intent.
     */
    protected String urlHost = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewX5Binding b = ActivityWebViewX5Binding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        mWebView = b.webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    public void loadAdReward() {
        Ads.loadReward(this);
    }
}
