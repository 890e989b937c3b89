/*
 * Shows a full-screen game page in the platform android.webkit WebView through
 * BaseFastWebViewActivity. It sets its own view-bound layout, preloads a reward ad, and installs a
 * client that stops "mingames" links and opens them in WebViewX5GameActivity after a reward ad.
 * The address to load comes from a chain of fallbacks.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityWebViewX5Binding;

public class WebViewX5LandscapeChijiActivity extends BaseFastWebViewActivity {
    public static String urlHostLaunch = "";


    public static void go(Activity activity, String url) {
        App.go(activity, WebViewX5LandscapeChijiActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated through view binding and set before super.onCreate runs, so the
        // base class's onCreate already sees this content view.
        ActivityWebViewX5Binding binding = ActivityWebViewX5Binding
                .inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        super.onCreate(savedInstanceState);

        loadAdReward();

        App.windowFull(this);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returns true for "mingames" URLs so this view never loads them, and the new game
                // screen starts only from the reward ad's callback; for example, tapping
                // .../mingames/b.html leaves this page in place until the ad finishes. Other URLs
                // return false and load in this view.
                if (url.equals(urlHost)) {
                    // 首次访问页面，继续跳转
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
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                System.out.println("开始加载了");
                App.v("webView加载地址:" + s);
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                App.v("webView 结束加载:" + s);
            }
        });

        // Fallback order is a non-empty urlHost, then the "url" extra, then this class's own
        // static urlHostLaunch, then the fixed remote page.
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
        mWebView.loadUrl(urlHost);
    }
}
