/*
 * Drives the JsInterface that the main screen registers under the name "android", the way page
 * script would. Each test checks what a call causes: started intents, logs, toasts, dialogs, the
 * clipboard and entries in the backend's ad log. It also checks the "javascript: " URLs the bridge
 * loads back into the web view to run the page's callbacks. setUp stores a login, switches the
 * backend's ad config reply to the virtual type, then waits until Ads.ads becomes AdsVirtual.
 * Callbacks are detected by polling the web view's last loaded URL, so an expected callback must
 * be the latest one loaded.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.prilatec.libs.ad.AdsTobid;
import com.prilatec.libs.ad.AdsVirtual;
import com.prilatec.libs.android.ui.jsinterface.JsInterface;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.AdSplashActivity;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;
import com.prilatec.linkgame.Activity.WebViewMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest {
    /**
     * The openid setUp stores; tests expect getUserOpenid to return it and openid-bearing URLs to
     * carry it.
     */
    private static final String OPENID = "0d3c6f1e9a8b4c2d";
    @Rule
    public final Backend backend = new Backend();
    private WebViewMainActivity main;
    private JsInterface bridge;

    @Before
    public void setUp() throws Exception {
        // The reply has to be edited before the activity is built, since setUp then waits for
        // Ads.ads to become AdsVirtual.
        backend.server.replies().getJSONObject("/api/ad_config/config").put("ad_type", "virtual");
        // The Backend rule removes any stored login, so one is stored here for the
        // openid-dependent calls.
        App.setLogin(RuntimeEnvironment.getApplication(), OPENID, "1000");
        main = Robolectric.buildActivity(WebViewMainActivity.class).setup().get();
        bridge = (JsInterface) shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("android");
        // Tests start only once the AdsNone installed by the rule has been replaced by AdsVirtual.
        Backend.await(() -> Ads.ads instanceof AdsVirtual);
    }

    private void awaitCallback(String js) throws InterruptedException {
        // The bridge calls back by loading "javascript: " plus the given script, so a callback
        // counts as made when that exact URL is the last one loaded.
        Backend.await(() -> ("javascript: " + js).equals(Backend.lastUrl(main)));
    }

    @Test
    public void hostOpenidLogAndToast() {
        assertEquals(backend.server.host(), bridge.getHost());
        assertEquals(OPENID, bridge.getUserOpenid());
        bridge.v("hello");
        // v() logs under the "App" tag with a "webview: " prefix.
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(l -> l.msg.equals("webview: hello")));
        bridge.toast("hi");
        // Idling lets a toast that was posted to the main looper show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlsOpenInTheBrowserWithTheOpenid() throws Exception {
        bridge.onUrl("http://example.test/a");
        assertEquals("http://example.test/a", Backend.nextStarted().getDataString());
        // An existing query gets "&openid=" appended; a relative path is made absolute with the
        // server host and gets "?openid=" instead.
        bridge.onUrlOpenid("http://example.test/a?x=1");
        assertEquals("http://example.test/a?x=1&openid=" + OPENID, Backend.nextStarted().getDataString());
        bridge.onUrlOpenidRelative("/index/b");
        Intent browser = Backend.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.server.host() + "/index/b?openid=" + OPENID, browser.getDataString());
    }

    @Test
    public void webViewScreensOpenTheirUrls() throws Exception {
        // Here the openid is appended as a "/openid/<id>" path segment after the host-prefixed
        // path, not as a query parameter.
        bridge.goWebViewActivityUrl("/index/rank/index");
        Intent page = Backend.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.server.host() + "/index/rank/index/openid/" + OPENID, page.getStringExtra("url"));
        // The BaseUrl form keeps the URL as given; its Openid variant adds the openid as a query
        // parameter.
        bridge.goWebViewActivityBaseUrl("http://example.test/c");
        assertEquals("http://example.test/c", Backend.nextStarted().getStringExtra("url"));
        bridge.goWebViewActivityBaseUrlOpenid("http://example.test/c");
        assertEquals("http://example.test/c?openid=" + OPENID, Backend.nextStarted().getStringExtra("url"));
    }

    @Test
    public void backWithNoHistoryAndFinishEndTheScreen() throws Exception {
        // With no page history to go back to, activityBack finishes the screen.
        bridge.activityBack();
        Backend.await(main::isFinishing);
    }

    @Test
    public void interstitialReportsShownThenClosedAndIsLogged() throws Exception {
        bridge.adShowInterstitialSuccess("shown()", "failed()", "closed()");
        awaitCallback("shown()");
        // Showing the interstitial writes exactly one ad log entry on the backend, and the test
        // expects its sg_ad_id to be 11.
        Backend.await(() -> backend.server.adLog.size() == 1);
        assertEquals("11", backend.server.adLog.get(0).get("sg_ad_id"));
        // Clicking the ad's close button is what brings the third callback.
        Backend.closeAd(Backend.content(main));
        awaitCallback("closed()");
    }

    @Test
    public void failedAdReplyReachesTheErrorCallback() throws Exception {
        // A reply with code 0 makes the bridge call the failure callback instead of the shown one.
        backend.server.replies().put("/api/ad/virtual_ad_new_intersititial", new JSONObject().put("code", 0).put("msg", "无广告"));
        bridge.adShowInterstitialSuccess("shown()", "failed()", "closed()");
        awaitCallback("failed()");
    }

    @Test
    public void rewardCallsBackWithItsInfo() throws Exception {
        bridge.adShowRewardInfo("reward");
        // The named function is called with a code and a status string, here 0 and 'success'.
        awaitCallback("reward(0, 'success')");
        Backend.closeAd(Backend.content(main));
        // Its one callback arrives while the ad is still up; the ad is closed only afterwards.
        bridge.adShowReward("removed()");
        awaitCallback("removed()");
        Backend.closeAd(Backend.content(main));
        // Only the first callback is waited for, and this last ad is left open.
        bridge.adLoadAndShowRewardSuccess("ok()", "err()", "gone()");
        awaitCallback("ok()");
    }

    @Test
    public void bannerShowsInTheAdBannerBoxDialog() throws Exception {
        bridge.adShowBannerSuccess("banner()", "err()", "gone()");
        awaitCallback("banner()");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The banner goes into the dialog's linearLayout_view as its only child, and
        // imageView_close dismisses the dialog.
        View box = dialog.findViewById(R.id.linearLayout_view);
        assertEquals(1, ((android.view.ViewGroup) box).getChildCount());
        dialog.findViewById(R.id.imageView_close).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** Runs a bridge call on a thread of its own with a looper, as the WebView's JavaBridge thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // A real thread with its own looper, separate from Robolectric's main looper, so the
        // bridge code runs off the main thread.
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        // The throwable is carried out through an array, since the posted lambda cannot throw it
        // to the waiting thread.
        Throwable[] thrown = {null};
        CountDownLatch done = new CountDownLatch(1);
        new Handler(javaBridge.getLooper()).post(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        // Blocks until the call returns, so whatever it posted to the main looper is already
        // queued when the caller goes on.
        done.await();
        javaBridge.quit();
        // A failure on the bridge thread is rethrown here so that it fails the test.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
    }

    @Test
    public void rewardAndNativeAdsCalledFromTheBridgeThreadShowAndClose() throws Exception {
        // Switches the config reply to the tobid type before initSDKAd is called below; setUp had
        // used the virtual type.
        backend.server.replies().getJSONObject("/api/ad_config/config").put("ad_type", "tobid");
        int[] loaded = {0};
        Ads.initSDKAd(main, () -> Ads.loadReward(main, () -> loaded[0]++, null, null));
        // loaded must reach 2 after the first ad closes, with no second loadReward call made here.
        for (int i = 1; i <= 2; i++) {
            int next = i;
            Backend.await(() -> loaded[0] == next);
            onBridgeThread(() -> bridge.adShowRewardInfo("reward"));
            // The ad is put up through the main looper, so its close button is waited for instead
            // of expected at once.
            Backend.await(() -> !Backend.withText(Backend.content(main), "关闭").isEmpty());
            Backend.closeAd(Backend.content(main));
            // Both rounds expect the same callback URL, so the web view is then pointed at
            // about:blank to make the next round's wait start fresh.
            awaitCallback("reward(0, 'success')");
            ((WebView) main.findViewById(R.id.webView)).loadUrl("about:blank");
        }

        // For the native ad only the third callback is awaited; the ad then sits alone in the same
        // dialog box the banner uses.
        onBridgeThread(() -> bridge.adShowNativeSuccess("native()", "err()", "gone()"));
        awaitCallback("gone()");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((android.view.ViewGroup) dialog.findViewById(R.id.linearLayout_view)).getChildCount());
        dialog.findViewById(R.id.imageView_close).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void splashScreenReturnsToTheCallback() throws Exception {
        // The splash ad runs in AdSplashActivity. The test opens it from its intent and waits for
        // it to finish, then hands main the result itself. Only after that does splash() run.
        bridge.adShowSplashSuccess("splash()", "err()", "gone()");
        Intent intent = Backend.nextStarted();
        assertEquals(AdSplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Backend.open(intent);
        Backend.await(splash::isFinishing);
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        awaitCallback("splash()");
    }

    @Test
    public void shareUrlIsCopied() throws Exception {
        bridge.shareUrlCopy("copied()", "err()", "done()");
        awaitCallback("done()");
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the third callback is awaited; the clip's first item must hold the share page link.
        assertEquals("http://127.0.0.1/index/share/index", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void postsSendsThePagesDataAndCallsBackForReplyAndError() throws Exception {
        // The second argument is a JSON string sent as the request's data; the backend logs it, so
        // sg_ad_id 7 shows up in its ad log.
        bridge.posts("/api/ad_ecpm/ad_log", "{\"sg_ad_id\":\"7\"}", "ok()", "err()", null);
        awaitCallback("ok()");
        assertEquals("7", backend.server.adLog.get(0).get("sg_ad_id"));
        // With the server stopped, every later post fails and reaches the error callback.
        backend.server.stop();
        bridge.posts("/api/version/last", null, "ok()", "err()", null);
        awaitCallback("err()");
        // A fifth name is called after the error callback here, so done() is the last URL loaded.
        bridge.posts("/api/version/last", "{}", "ok()", "err()", "done()");
        awaitCallback("done()");
    }

    @Test
    public void statusBarHeightIsInDp() {
        int px = App.windowStatusBarHeight(main);
        // The bridge gives the height in dp: the pixel height divided by density and rounded, so
        // 75 px at density 3.0 gives 25.
        assertEquals(Math.round(px / main.getResources().getDisplayMetrics().density), bridge.windowStatusBarHeight());
    }

    @Test
    public void cleanCacheAsksThenLogsOutToTheLoginScreen() throws Exception {
        // cleanCache first asks for confirmation. Confirming clears the stored login and puts up a
        // second dialog, and confirming that one starts LoginActivity.
        bridge.cleanCache();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirmation queued before the stored openid is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", App.getUserOpenid(main));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done != ask);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }
}
