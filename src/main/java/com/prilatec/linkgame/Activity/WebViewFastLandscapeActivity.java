/*
 * Landscape variant of WebViewFastActivity: it has the same layout setup and link handling but
 * shows no interstitial when it opens. It preloads a rewarded ad and goes full screen. Links
 * containing "mingames" wait for a rewarded ad and then open in WebViewX5GameActivity, and other
 * links load in place. The start URL is resolved in order from urlHost, the "url" extra,
 * urlHostLaunch and a fixed game URL.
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

public class WebViewFastLandscapeActivity extends BaseFastWebViewActivity {

    /**
     * Static fallback start URL, separate from the one in WebViewFastActivity.
     */
    public static String urlHostLaunch = "";

    /**
     * Launches this activity with the address passed as the "url" extra.
     */
    public static void go(Activity activity, String url) {
        App.go(activity, WebViewFastLandscapeActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout exists by the time the base
        // class sets up.
        ActivityWebViewX5Binding b = ActivityWebViewX5Binding.inflate(this.getLayoutInflater());
        this.setContentView(b.getRoot());
        super.onCreate(savedInstanceState);
        this.loadAdReward();
        App.windowFull(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The exact start URL is handed to the default handling.
                if (url.equals(urlHost)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else if (url.contains("mingames")) {
                    Ads.showReward(getActivity(), () -> WebViewX5GameActivity.go(getActivity(), url));
                    return true;
                }
                // Returning false loads any other link inside this web view.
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
            // A null or blank extra leaves urlHost empty, so the next fallback applies.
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
        // urlHost is always set here, at worst to the fixed game URL.
        mWebView.loadUrl(urlHost);
    }
}
