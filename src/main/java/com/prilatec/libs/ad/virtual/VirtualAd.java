/*
 * Shows an ad as a backend web page inside a WebView, with a close button laid over it. The
 * subclasses choose between showFull, which covers the activity's content frame, and show, which
 * places the ad in a given container at a given height. Each call builds a new view tree, adds it
 * and starts the page load. Later, a main-frame load error or a tap on the close button removes
 * that tree again and reports it through one callback.
 */
package com.prilatec.libs.ad.virtual;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

/** 虚拟广告：后台按 id 提供的广告页，带关闭按钮 */
class VirtualAd {
    protected final Activity activity;
    /**
     * The id is appended to the ad page URL, so it selects which ad the backend serves.
     */
    protected final String id;

    VirtualAd(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    /** 整个页面上盖一层广告 */
    protected void showFull(Action1<View> shown, Action1<String> failed, Action1<View> closed) {
        // android.R.id.content is the activity's root content frame, so a MATCH_PARENT height
        // makes the ad cover the whole page.
        show(activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT, shown, failed, closed);
    }

    /** 把广告放进 container；广告页加载出错时移除并 failed，点关闭时移除并 closed */
    protected void show(ViewGroup container, int height, Action1<View> shown, Action1<String> failed, Action1<View> closed) {
        // Each call builds a new FrameLayout, so showing twice stacks two independent ads in the
        // container.
        FrameLayout ad = new FrameLayout(activity);
        WebView web = new WebView(activity);
        // The client is set before loadUrl so that errors from the first page load are caught.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself counts; broken images or scripts inside it do
                // not remove the ad.
                if (request.isForMainFrame()) {
                    container.removeView(ad);
                    failed.invoke(String.valueOf(error.getDescription()));
                }
            }
        });
        ad.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            container.removeView(ad);
            closed.invoke(ad);
        });
        // WRAP_CONTENT with TOP|END pins the close button to the top corner, drawn above the
        // WebView because it is added after it.
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, height);
        web.loadUrl(App.getHost() + "/index/ad/virtual/id/" + id);
        // shown fires as soon as the view is attached and loading has started, not after the page
        // finishes, so failed can still follow it. All three callbacks are invoked without null
        // checks, so callers pass real ones.
        shown.invoke(ad);
    }
}
