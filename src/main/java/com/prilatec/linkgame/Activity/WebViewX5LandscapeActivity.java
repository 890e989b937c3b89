/*
 * Shows a full-screen game page in a Tencent X5 WebView, as WebViewX5Activity does but without the
 * interstitial. onCreate preloads a reward ad, installs a client that diverts "mingames" links
 * behind a reward ad, and loads an address chosen through a chain of fallbacks.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;

public class WebViewX5LandscapeActivity extends BaseWebViewX5GameActivity {
    /**
     * A static separate from WebViewX5Activity.urlHostLaunch, so setting one leaves the other
     * unchanged; it applies to every instance that finds no "url" extra.
     */
    public static String urlHostLaunch = "";


    public static void go(Activity activity, String url) {
        App.go(activity, WebViewX5LandscapeActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadAdReward();

        App.windowFull(this);

        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Any URL containing "mingames" returns true so this view never loads it, and the
                // page opens in WebViewX5GameActivity only after the reward ad's callback runs.
                // All other URLs return false and load in this view.
                if (url.equals(urlHost)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else if (url.contains("mingames")) {
                    // 阻止并弹出广告
                    Ads.showReward(getActivity(), () -> {
                        WebViewX5GameActivity.go(getActivity(), url);
                    });
                    return true;
                }

                return  false;
            }
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                System.out.println("开始加载了");
                App.v("webView加载地址:" + s);
            }
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                App.v("webView 结束加载:" + s);
            }
        });

        // Fallback order is a non-empty urlHost, then the "url" extra, then this class's
        // urlHostLaunch, then the fixed remote page; for example, an intent with "url" set to Y
        // loads Y even if urlHostLaunch is set.
        if (urlHost.isEmpty()) {
            String val = App.getBundleValue(this, "url");
            if (val != null && !val.isEmpty()) {
                urlHost = val;
            }
        }
        if (urlHost.isEmpty() && !urlHostLaunch.isEmpty()) {
            urlHost = urlHostLaunch;
        }
        if (urlHost.isEmpty()) {
            urlHost = "https://game-host.example/mingame/jizhantuwei/index.html";
        }
        if (urlHost.isEmpty()) {
            urlHost = "file:///android_asset/apps/mingames/mingames.html";
        }
        mWebView.loadUrl(urlHost);
    }
}
