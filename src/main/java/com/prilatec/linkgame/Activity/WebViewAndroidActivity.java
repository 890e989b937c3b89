/*
 * Full-screen web view that loads a mini-game page, shows an interstitial ad on open and preloads
 * a rewarded ad. Loading the start URL is left to the default client. Links containing "mingames"
 * are held back until a rewarded ad completes and then opened in WebViewAndroidGameActivity, and
 * other links load in place. The start URL comes from urlHost if already set, then the "url"
 * extra, then the static urlHostLaunch, then a fixed game URL.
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

public class WebViewAndroidActivity extends BaseWebViewGameActivity {

    /**
     * Static start URL shared by every instance, used only when neither urlHost nor the "url"
     * extra supplies one.
     */
    public static String urlHostLaunch = "";

    /**
     * Opens this activity with the target address passed as the "url" extra.
     */
    public static void go(Activity activity, String url) {
        App.go(activity, WebViewAndroidActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ads.showInterstitial(this);
        this.loadAdReward();
        App.windowFull(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // An exact match with the start URL defers to WebViewClient's default handling.
                if (url.equals(urlHost)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else if (url.contains("mingames")) {
                    Ads.showReward(getActivity(), () -> WebViewAndroidGameActivity.go(getActivity(), url));
                    return true;
                }
                // Returning false lets the web view load any other link in place.
                return false;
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
        if (urlHost.isEmpty()) {
            // The extra is used only when it is non-null and non-empty, so a blank extra falls
            // through to urlHostLaunch.
            String urlValue = App.getBundleValue(this, "url");
            if (null != urlValue && !urlValue.isEmpty()) {
                urlHost = urlValue;
            }
        }
        if (urlHost.isEmpty() && !urlHostLaunch.isEmpty()) {
            urlHost = urlHostLaunch;
        }
        urlHost.isEmpty();
        if (urlHost.isEmpty()) {
            urlHost = "https://minigame.example/mingame/jizhantuwei/index.html";
        }
        if (urlHost.isEmpty()) {
            urlHost = "file:///android_asset/apps/mingames/mingames.html";
        }
        // By this point urlHost is always non-empty, because the fixed game URL fills any
        // remaining gap.
        mWebView.loadUrl(urlHost);
    }
}
