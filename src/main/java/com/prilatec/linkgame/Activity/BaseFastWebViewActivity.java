/*
 * Inflates the fast WebView layout and enables JavaScript and DOM storage for game pages;
 * subclasses load the page and can call loadAdReward.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.databinding.ActivityWebViewFastBinding;

/** 游戏网页界面，FastWebView 布局 */
public class BaseFastWebViewActivity extends BaseActivity {
    protected WebView mWebView;
    /**
     * Empty until a subclass stores the game address it loads.
     */
    protected String urlHost = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewFastBinding b = ActivityWebViewFastBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        mWebView = b.webView;
        // These settings are applied in onCreate, before any subclass loads a page, because game
        // pages need scripts and localStorage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    public void loadAdReward() {
        // loadAdReward gives Ads this activity for preloading a rewarded ad before it is needed.
        Ads.loadReward(this);
    }
}
