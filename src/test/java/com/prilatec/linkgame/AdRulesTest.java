/*
 * Checks rules that belong to single providers rather than the shared flows. setUp only starts the
 * screen and resumes the facade. Each test then either calls init with the ad type it needs or
 * drives the static AdsTobid API from the utils package directly. init writes the type into the
 * config reply, initializes Ads and clears events. Shown ads are found by their close label and
 * closed through Backend.closeAd, and server reports are read from backend.server.adLog.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.AdsTobid;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adstandin.Placeholder;

/** The rules the ad providers rest on, beyond the common flows of AdProvidersTest. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @Rule
    public final Backend backend = new Backend();
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Placeholder.track(activity);
        Ads.onResume();
    }

    /**
     * Clears events once init has arrived, so later assertions see only the events of the flow
     * under test.
     */
    private void init(String adType) throws Exception {
        backend.server.replies().getJSONObject("/api/ad_config/config").put("ad_type", adType);
        Ads.initSDKAd(activity, () -> events.add("init"), () -> events.add("init failed"));
        Backend.await(() -> events.contains("init"));
        events.clear();
    }

    /**
     * 25 idle-and-sleep rounds, about 500 ms of real time, let callbacks posted from other threads
     * run on the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void withNoAdTypeSplashMovesStraightOnAndRewardReportsNoInitAndCloses() throws Exception {
        init("");
        assertEquals(AdsNone.class, Ads.ads.getClass());
        Ads.showSplash(activity, () -> events.add("finish"));
        Backend.await(() -> events.contains("finish"));
        Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> events.add("close"));
        Backend.await(() -> events.contains("close"));
        // With finish recorded earlier and close last, the entry just before close must carry
        // noInit, as in [finish, fail noInit, close].
        assertEquals("fail " + IAds.ERewardState.noInit, events.get(events.size() - 2));
    }

    @Test
    public void csjSplashThatFailsToLoadMovesOn() throws Exception {
        init("csj");
        // With the splash reply's ad_id emptied, the test still requires the app to reach finish.
        backend.server.replies().getJSONObject("/api/ad/app_ad_splash").put("ad_id", "");
        Ads.showSplash(activity, () -> events.add("finish"));
        Backend.await(() -> events.contains("finish"));
    }

    @Test
    public void virtualAdShowsTheBackendsAdForItsIdAndLogsIt() throws Exception {
        init("virtual");
        LinearLayout container = new LinearLayout(activity);
        Backend.content(activity).addView(container);
        Ads.showBanner(activity, container, () -> events.add("shown"), e -> events.add("error"), () -> events.add("close"));
        Backend.await(() -> events.contains("shown"));
        // The banner is a wrapper view whose first child is the WebView, so the URL is read two
        // levels down.
        WebView page = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // The loaded page is the server host followed by the virtual ad path for id 12, the same
        // id the ad log must carry.
        assertEquals(backend.server.host() + "/index/ad/virtual/id/12", shadowOf(page).getLastLoadedUrl());
        Backend.await(() -> backend.server.adLog.size() == 1);
        assertEquals("12", backend.server.adLog.get(0).get("sg_ad_id"));
        // Closing is done on the container instead of the decor view, and must leave the container
        // empty.
        Backend.closeAd(container);
        Backend.await(() -> events.contains("close"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void baiduRewardClosedAtFullProgressFinishesLogsAndLoadsTheNext() throws Exception {
        init("baidu");
        Ads.loadReward(activity, () -> { }, e -> events.add("error"), () -> { });
        settle();
        // First show is closed at once, so the reward must fail with dropOut.
        Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> events.add("close"));
        Backend.await(() -> !Backend.withText(root(), "关闭").isEmpty());
        Backend.closeAd(root());
        Backend.await(() -> events.contains("close"));
        assertEquals("fail " + IAds.ERewardState.dropOut, events.get(0));
        events.clear();

        settle();
        Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> events.add("close"));
        Backend.await(() -> !Backend.withText(root(), "关闭").isEmpty());
        // Second show: 15 seconds of looper time pass before the close, and success must then come
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Backend.closeAd(root());
        Backend.await(() -> events.contains("close"));
        assertEquals("success", events.get(0));
        Backend.await(() -> backend.server.adLog.size() == 1);
        // The log entry carries this provider's ad id as a string.
        assertEquals("25", backend.server.adLog.get(0).get("sg_ad_id"));
    }

    @Test
    public void tobidStaticCallsShowEachFormat() throws Exception {
        // Uses the static AdsTobid API directly, without the config reply or the Ads facade.
        AdsTobid.initSDKAd(activity, () -> events.add("init"), () -> events.add("init failed"));
        Backend.await(() -> events.contains("init"));

        AdsTobid.showInterstitial(activity, () -> events.add("interstitial closed"));
        Backend.await(() -> !Backend.withText(root(), "关闭").isEmpty());
        Backend.closeAd(root());
        Backend.await(() -> events.contains("interstitial closed"));

        LinearLayout banner = new LinearLayout(activity);
        LinearLayout natives = new LinearLayout(activity);
        Backend.content(activity).addView(banner);
        Backend.content(activity).addView(natives);
        AdsTobid.showBanner(activity, banner);
        AdsTobid.showNative(activity, natives);
        Backend.await(() -> banner.getChildCount() == 1 && natives.getChildCount() == 1);
        // Removing the banner and native views means later searches for the close label only see
        // the ads shown after this point.
        Backend.content(activity).removeAllViews();

        AdsTobid.RewardBuild reward = AdsTobid.rewardBuild(activity).load();
        Backend.await(reward::isLoad);
        reward.show(() -> events.add("rewarded"));
        // No wait after closing: the reward callback must already have run when closeAd returns.
        Backend.closeAd(root());
        assertTrue(events.contains("rewarded"));

        AdsTobid.SplashBuild splash = AdsTobid.showSplash(activity, () -> events.add("splash done"));
        // Set on the builder that showSplash returned, after the splash was requested.
        splash.setCanJumpImmediately(true);
        Backend.await(() -> !Backend.withText(root(), "关闭").isEmpty());
        Backend.closeAd(root());
        Backend.await(() -> events.contains("splash done"));
        Backend.await(() -> backend.server.adLog.size() == 1);
    }

    @Test
    public void tobidStaticRewardShowsOnTheLatestScreen() throws Exception {
        // A null failure callback is passed here, so initSDKAd must accept one.
        AdsTobid.initSDKAd(activity, () -> events.add("init"), null);
        Backend.await(() -> events.contains("init"));
        AdsTobid.loadReward(activity);
        // The first screen is finished and a second load runs on a new one; the show must land in
        // that newest screen's decor view.
        activity.finish();
        Activity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AdsTobid.loadReward(next);
        // Waits on the static rewardBuild holder until its ad reports loaded.
        Backend.await(AdsTobid.rewardBuild::isLoad);
        AdsTobid.showReward(() -> events.add("rewarded"));
        Backend.await(() -> !Backend.withText(next.getWindow().getDecorView(), "关闭").isEmpty());
    }

    @Test
    public void tobidHandsTheOaidCertificateOnWithItsLineBreaks() throws Exception {
        init("tobid");
        // oaidCertPem is read by reflection from the shared WindMillAd instance. It must equal the
        // bundled .pem asset decoded as UTF-8, character for character, line breaks included.
        Field pem = WindMillAd.class.getDeclaredField("oaidCertPem");
        pem.setAccessible(true);
        byte[] asset = activity.getAssets().open("com.prilatec.youquceping.cert.pem").readAllBytes();
        assertEquals(new String(asset, StandardCharsets.UTF_8), pem.get(WindMillAd.sharedAds()));
    }

    @Test
    public void groMoreRewardWatchedToTheEndClosesAsCompleted() throws Exception {
        init("csj_gro_more");
        // Only the last callback is given, and it receives a completion flag.
        Ads.loadRewardAndAdClose(activity, null, null, null, completed -> events.add("completed " + completed));
        settle();
        Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> { });
        Backend.await(() -> !Backend.withText(root(), "关闭").isEmpty());
        // 30 seconds of looper time before the close let the reward run out, so success must be
        // followed by completed true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Backend.closeAd(root());
        Backend.await(() -> events.stream().anyMatch(e -> e.startsWith("completed")));
        assertEquals(Arrays.asList("success", "completed true"), events);
    }
}
