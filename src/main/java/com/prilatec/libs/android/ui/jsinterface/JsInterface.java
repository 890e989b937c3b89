/*
 * Exposes methods to scripts running in a WebView through @JavascriptInterface, so page code can
 * open URLs, navigate, show toasts, send server requests and trigger ads. Callback arguments are
 * JavaScript source passed in as strings. callJsMethod runs them later by loading them into
 * mWebView as a javascript: URL, so any method that calls back needs mWebView to be set. The
 * protected constructor leaves it null until setmWebView is called. Ad calls go through the static
 * Ads facade, URL helpers add the user openid from App, and the Activity field is the context for
 * toasts, dialogs and launches.
 */
package com.prilatec.libs.android.ui.jsinterface;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.haowujidaogou.mi.R;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.AdSplashActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsInterface {

    /**
     * Leaves mWebView null; setmWebView must be called before any method that calls back into the
     * page or uses back navigation.
     */
    protected JsInterface(Activity activity) {
        this.activity = activity;
    }

    public JsInterface(Activity activity, WebView mWebView) {
        this.activity = activity;
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public String getHost(){
        return App.getHost();
    }
    @JavascriptInterface
    public String getUserOpenid(){
        return App.getUserOpenid();
    }
    @JavascriptInterface
    public void onUrl(String url){
        App.v("JsInterface onUrl :" + url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        getActivity().startActivity(intent);
    }
    @JavascriptInterface
    public void onUrlOpenid(String url){
        if (url.contains("?")){
            url = url + "&openid=" + App.getUserOpenid(getActivity());
        }else {
            url = url + "?openid=" + App.getUserOpenid(getActivity());
        }
        App.v("JsInterface onUrlOpenid :" + url);
        onUrl(url);
    }
    @JavascriptInterface
    public void onUrlOpenidRelative(String url){
        // Same rule as onUrlOpenid, except the argument is a path joined directly after
        // App.getHost(), so "/p" becomes host + "/p?openid=X".
        if (url.contains("?")){
            url = App.getHost() + url + "&openid=" + App.getUserOpenid(getActivity());
        }else {
            url = App.getHost() + url + "?openid=" + App.getUserOpenid(getActivity());
        }
        App.v("JsInterface onUrlOpenidRelative :" + url);
        onUrl(url);
    }
    @JavascriptInterface
    public void v(String text){
        App.v("webview: " + text);
    }
    @JavascriptInterface
    public void toast(String text){
        App.toast(getActivity(),text);
    }
    @JavascriptInterface
    public void activityFinish(){
        getActivity().finish();
    }
    @JavascriptInterface
    public void activityBack(){
        // Posted to App.getHandler() because bridge calls arrive on a background thread, while
        // canGoBack and goBack must run on the WebView's thread. When there is no page history it
        // closes the Activity instead.
        App.getHandler().post(()->{
            if (mWebView.canGoBack()){
                mWebView.goBack();
            }else {
                activityFinish();
            }
        });
    }

    /**
     * successBack is a complete script expression such as "done()". It runs as the close action
     * that the two-argument Ads.showInterstitial posts.
     */
    @JavascriptInterface
    public void adShowInterstitial(String successBack){
        Ads.showInterstitial(getActivity(),()->{
            if (successBack != null) {
                callJsMethod(successBack);
            }
        });
    }
    @JavascriptInterface
    public void adShowInterstitial(){
        Ads.showInterstitial(getActivity());
    }
    @JavascriptInterface
    public void adShowInterstitialSuccess(String successBack, String errorBack, String closeBack){
        Ads.showInterstitialSuccess(getActivity(),()->{
            if (successBack != null) {
                callJsMethod(successBack);
            }
        },(str)->{
            if (errorBack != null) {
                callJsMethod(errorBack);
            }
        },()->{
            if (closeBack != null) {
                callJsMethod(closeBack);
            }
        });
    }
    @JavascriptInterface
    public void adShowInterstitialSuccess(String successBack){
        Ads.showInterstitialSuccess(getActivity(),()->{
            if (successBack != null) {
                callJsMethod(successBack);
            }
        });
    }
    @JavascriptInterface
    public void adShowReward(String removeBack){
        Ads.showReward(getActivity(),()->{
            if (removeBack != null) {
                callJsMethod(removeBack);
            }
        });
    }
    @JavascriptInterface
    public void adShowReward(){
        // Shows the reward ad with a no-op callback, so the page gets no notice of the outcome.
        Ads.showReward(getActivity(),()->{

        });
    }
    @JavascriptInterface
    public void adShowRewardSuccess(String successBack, String errorBack, String closeBack){
        Ads.showRewardSuccess(getActivity(),()->{
            if (successBack != null) {
                callJsMethod(successBack);
            }
        },(eRewardState)->{
            // On failure, a non-empty loadReward_failText is toasted before errorBack runs; the
            // ERewardState the callback receives is not passed on to the page.
            if (!loadReward_failText.isEmpty()) App.toast(getActivity(), loadReward_failText);
            if (errorBack != null) {
                callJsMethod(errorBack);
            }
        },()->{
            if (closeBack != null) {
                callJsMethod(closeBack);
            }
        });
    }
    @JavascriptInterface
    public void adShowRewardSuccess(String successBack){
        Ads.showRewardSuccess(getActivity(),()->{
            if (successBack != null) {
                callJsMethod(successBack);
            }
        });
    }

    @JavascriptInterface
    public void adShowRewardInfo(String successBackInfo){
        Ads.showRewardSuccess(getActivity(),()->{
            if (successBackInfo != null) {
                callJsMethod(successBackInfo + "(" + 0 + ", 'success')");
            }
        },(eRewardState)->{
            if (!loadReward_failText.isEmpty()) App.toast(getActivity(), loadReward_failText);
            String stateString = "";
            // Maps each listed ERewardState to its lowercase name; any other state leaves the
            // string empty, which gives "cb(-1, '')".
            switch (eRewardState){
                case fail:
                    stateString = "fail";break;
                case success:
                    stateString = "success";break;
                case disable:
                    stateString = "disable";break;
                case noInit:
                    stateString = "noInit";break;
                case noReady:
                    stateString = "noReady";break;
                case dropOut:
                    stateString = "dropOut";break;
            }
            if (successBackInfo != null) {
                callJsMethod(successBackInfo + "(" + -1 + ", '" + stateString + "')");
            }
        },()->{

        });
    }

    @JavascriptInterface
    public void goWebViewActivityUrl(String url){
        // Without a query, the openid is added as a "/openid/X" path segment, not a query
        // parameter. The host is prefixed after this check, so "/page" becomes host +
        // "/page/openid/X" and "/page?a=1" becomes host + "/page?a=1&openid=X".
        if (url.contains("?")){
            url = url + "&openid=" + App.getUserOpenid(getActivity());
        }else {
            url = url + "/openid/" + App.getUserOpenid(getActivity());
        }
        url = App.getHost() + url;
        App.v("JsInterface goWebViewActivityUrl :" + url);
        WebViewActivity.go(getActivity(),url);
    }
    @JavascriptInterface
    public void goWebViewActivityBaseUrl(String url){
        // Opens the URL as given, with no host prefix and no openid.
        App.v("JsInterface goWebViewActivityBaseUrl :" + url);
        WebViewActivity.go(getActivity(),url);
    }
    @JavascriptInterface
    public void goWebViewActivityBaseUrlOpenid(String url){
        // Same openid rule as onUrlOpenid, but the result opens inside WebViewActivity instead of
        // an external app.
        if (url.contains("?")){
            url = url + "&openid=" + App.getUserOpenid(getActivity());
        }else {
            url = url + "?openid=" + App.getUserOpenid(getActivity());
        }
        App.v("JsInterface goWebViewActivityBaseUrlOpenid :" + url);
        WebViewActivity.go(getActivity(),url);
    }

    @JavascriptInterface
    public void shareUrlCopy(String successBack, String errorBack, String removeBack){
        // Fetches the user's share link from a fixed API path. removeBack runs on both branches,
        // always after the branch-specific callback.
        App.posts("/api/share/share_luo_url",null,(res)->{
            if (res.isFail()) {
                App.toast(getActivity(), "服务器繁忙");
                if (errorBack != null) callJsMethod(errorBack);
                if (removeBack != null) callJsMethod(removeBack);
            }else {
                // Reads data.url_me_share from the response and copies it to the clipboard before
                // successBack runs.
                String l = res.obj("data").value("url_me_share");
                App.copyText(getActivity(),l);
                if (successBack != null) callJsMethod(successBack);
                if (removeBack != null) callJsMethod(removeBack);
            }
        });
    }

    /** data is the fields as JSON text (JSON.stringify): the bridge hands no script object on. */
    @JavascriptInterface
    public void posts(String path, String data, String successBack, String errorBack, String removeBack){
        // A null data is read as "{}", so the request goes out with no fields. Invalid JSON makes
        // the JSONObject constructor throw; the error is logged and the request is still sent with
        // the empty map.
        Map<String,Object> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data == null ? "{}" : data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep the types org.json parsed them into, so '{"id":3,"tag":"a"}' gives
                // params id=3 as an Integer and tag="a" as a String. Nested objects stay
                // JSONObject or JSONArray values.
                params.put(key, json.get(key));
            }
        } catch (JSONException e) {
            App.e("posts " + path + ": " + e);
        }
        App.posts(path, params, (res)->{
            if (successBack != null) callJsMethod(successBack);
        },(err)->{
            if (errorBack != null) callJsMethod(errorBack);
        },()->{
            if (removeBack != null) callJsMethod(removeBack);
        });
    }

    @JavascriptInterface
    public int windowStatusBarHeight(){
        // App returns the status bar height in pixels; it is converted to dip before being
        // returned to the page.
        int status = App.windowStatusBarHeight(getActivity());
        return App.px2dip(getActivity(),status);
    }

    /**
     * Calls a page function named callJS with no arguments; nothing comes back.
     */
    public void test_callJsMethod(){
        mWebView.loadUrl("javascript: callJS()");
    }
    public void test_callBackJsMethod(){
        // Same call through evaluateJavascript; the result handed to onReceiveValue is discarded.
        mWebView.evaluateJavascript("javascript:callJS()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }
    /**
     * Loading a javascript: URL runs jsString in the current page and returns no result. jsString
     * is passed through unchanged, so it must be a complete expression.
     */
    public void callJsMethod(String jsString){
        mWebView.loadUrl("javascript: " + jsString);
    }
    /**
     * evaluateJavascript delivers the expression's result, serialized as a JSON string, to
     * valueCallback.
     */
    public void callBackJsMethod(String callBack, ValueCallback<String> valueCallback){
        mWebView.evaluateJavascript("javascript: " + callBack, valueCallback);
    }

    private Activity activity;
    private WebView mWebView;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * Text toasted when a reward ad fails; the empty default turns the toast off.
     */
    private String loadReward_failText = "";
    public String getLoadReward_failText() {
        return loadReward_failText;
    }
    public void setLoadReward_failText(String loadReward_failText) {
        this.loadReward_failText = loadReward_failText;
    }

    @JavascriptInterface
    public void cleanCache(){
        // Runs only after the user confirms. It removes the saved login openid, runs
        // App.checkUserTimerLoopClean and App.cleanCache, then shows an alert whose
        // acknowledgement moves to App.loginActivity.
        App.msg(getActivity(),"确定清除缓存？",()->{
            App.removeLoginOpenid(getActivity());
            App.checkUserTimerLoopClean();
            App.cleanCache(getActivity());
            App.alert(getActivity(),"缓存清除成功",()->{
               App.goc(getActivity(), App.loginActivity);
            });
        });
    }

    @JavascriptInterface
    public void adShowBannerSuccess(String successBack, String errorBack, String removeBack){
        // Posted to the handler because it inflates and shows views. The dialog appears at once,
        // and the banner then loads into linearLayout_view inside it.
        App.getHandler().post(()->{
            View v = activity.getLayoutInflater().inflate(R.layout.ad_banner_box,null);
            Dialog ad = App.showDialogView(activity,v);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            bp.gravity = Gravity.CENTER;//居中
            LinearLayout linearLayout_view = v.findViewById(R.id.linearLayout_view);
            // The close image dismisses the dialog; the banner's own close callback only runs
            // removeBack.
            v.findViewById(R.id.imageView_close).setOnClickListener((__)->{
                App.showDialogViewDismiss(ad);
            });
            App.showDialogViewShow(ad);
            // Ads.showBanner passes these callbacks to the provider without posting them, so
            // callJsMethod runs on whatever thread the provider uses.
            Ads.showBanner(activity,linearLayout_view,()->{
                if (successBack != null) callJsMethod(successBack);
            },(str)->{
                App.showDialogViewDismiss(ad);
                App.toast(getActivity(),str);
                if (errorBack != null) callJsMethod(errorBack);
            },()->{
                if (removeBack != null) callJsMethod(removeBack);
            });
        });
    }

    @JavascriptInterface
    public void adShowNativeSuccess(String successBack, String errorBack, String removeBack){
        App.getHandler().post(()->{
            View v = activity.getLayoutInflater().inflate(R.layout.ad_banner_box,null);
            Dialog ad = App.showDialogView(activity,v);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            bp.gravity = Gravity.CENTER;//居中
            LinearLayout linearLayout_view = v.findViewById(R.id.linearLayout_view);
            v.findViewById(R.id.imageView_close).setOnClickListener((__)->{
                App.showDialogViewDismiss(ad);
            });
            // Unlike the banner path, the dialog stays hidden here and is shown only from the
            // success callback, so a failed native load shows no empty box.
            App.showDialogViewDismiss(ad);
            Ads.showNative(activity,linearLayout_view,()->{
                App.showDialogViewShow(ad);
                if (successBack != null) callJsMethod(successBack);
            },(str)->{
                App.toast(getActivity(),str);
                if (errorBack != null) callJsMethod(errorBack);
            },()->{
                if (removeBack != null) callJsMethod(removeBack);
            });
        });
    }

    @JavascriptInterface
    public void adShowSplashSuccess(String successBack, String errorBack, String removeBack){
        // Opens AdSplashActivity and runs successBack from the callback that App.to invokes with
        // its result.
        App.to(activity, AdSplashActivity.class,(t)->{
            if (successBack != null) callJsMethod(successBack);
        });
    }

    @JavascriptInterface
    public void adLoadAndShowRewardSuccess(String successBack, String errorBack, String removeBack){
        // Loads the reward first and shows it only after loading succeeds (see
        // Ads.loadShowReward); removeBack can run from both the load stage and the show stage.
        Ads.loadShowReward(getActivity(),()->{
            if (successBack != null) callJsMethod(successBack);
        },(str)->{
            if (errorBack != null) callJsMethod(errorBack);
        },()->{
            if (removeBack != null) callJsMethod(removeBack);
        });
    }
}
