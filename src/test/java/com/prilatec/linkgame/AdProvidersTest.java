/*
 * Runs the same ad flows once per provider type. setUp writes the type into the config reply,
 * starts a login screen, initializes the Ads facade and checks that it picked the expected
 * provider class. Each test drives one format through the facade and records callbacks as strings
 * in events, so assertions compare exact sequences. A shown ad is recognised by a close label on
 * screen and closed through Backend.closeAd. Reports sent to the server are counted in
 * backend.server.adLog.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.prilatec.libs.ad.AdsBaidu;
import com.prilatec.libs.ad.AdsCsj;
import com.prilatec.libs.ad.AdsCsjGroMore;
import com.prilatec.libs.ad.AdsKuaishou;
import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.ad.AdsSigmob;
import com.prilatec.libs.ad.AdsTobid;
import com.prilatec.libs.ad.AdsVirtual;
import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import adstandin.Placeholder;

/** Each ad provider through the Ads facade, as the backend stand-in's ad_type selects it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdProvidersTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> providers() {
        // Seven cases, each pairing the ad_type value with the class Ads.ads must become; through
        // the {0} pattern each run is named after its ad_type.
        return Arrays.asList(new Object[][]{
                {"virtual", AdsVirtual.class},
                {"tobid", AdsTobid.class},
                {"sigmob", AdsSigmob.class},
                {"csj", AdsCsj.class},
                {"csj_gro_more", AdsCsjGroMore.class},
                {"baidu", AdsBaidu.class},
                {"kuaishou", AdsKuaishou.class},
        });
    }

    private final String adType;
    private final Class<?> provider;
    /**
     * backend is a JUnit rule, so it wraps every test run, setUp included.
     */
    @Rule
    public final Backend backend = new Backend();
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    public AdProvidersTest(String adType, Class<?> provider) {
        this.adType = adType;
        this.provider = provider;
    }

    @Before
    public void setUp() throws Exception {
        // The config reply must carry the ad type before initSDKAd below asks for it.
        backend.server.replies().getJSONObject("/api/ad_config/config").put("ad_type", adType);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the ad SDKs keep their state across tests: show them this test's screen
        Placeholder.track(activity);
        Ads.onResume();
        // The first event must be init; removing it leaves the list as the tests expect to find
        // it.
        Ads.initSDKAd(activity, () -> events.add("init"), () -> events.add("init failed"));
        Backend.await(() -> !events.isEmpty());
        assertEquals("init", events.remove(0));
        assertEquals(provider, Ads.ads.getClass());
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private boolean adShown() {
        // A view with the close label anywhere under the decor view counts as a shown ad.
        return !Backend.withText(root(), "关闭").isEmpty();
    }

    /** Lets the stand-ins' posted callbacks and the backend replies run. */
    private static void settle() throws InterruptedException {
        // 25 rounds of idling the main looper with a 20 ms sleep give about 500 ms of real time,
        // so work finished on other threads can post back and run between rounds.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void splashShowsThenTheAppMovesOn() throws Exception {
        // Accepts both paths: a provider may finish without showing anything, or show an ad that
        // must be closed before finish arrives.
        Ads.showSplash(activity, () -> events.add("finish"));
        Backend.await(() -> adShown() || events.contains("finish"));
        if (!events.contains("finish")) Backend.closeAd(root());
        Backend.await(() -> events.contains("finish"));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        Ads.showInterstitialSuccess(activity, () -> events.add("shown"), e -> events.add("error " + e), () -> events.add("close"));
        // For baidu the facade offers no interstitial, so the only checks are that the first event
        // is that provider's error text and that close still follows.
        if ("baidu".equals(adType)) {
            Backend.await(() -> events.contains("close"));
            assertEquals("error 百度广告联盟 无插屏", events.get(0));
            return;
        }
        Backend.await(this::adShown);
        // before is taken after the show, so only events caused by closing are awaited, and none
        // of them may be an error.
        int before = events.size();
        Backend.closeAd(root());
        Backend.await(() -> events.size() > before);
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void eachRewardShowsOneAdReportsOnceAndTheNextOneLoads() throws Exception {
        Ads.loadReward(activity);
        settle();
        // Two rounds after one preload check that a second reward can be shown once the first has
        // closed.
        for (int shown = 1; shown <= 2; shown++) {
            Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> events.add("close"));
            Backend.await(this::adShown);
            // Running tasks scheduled up to 30 seconds ahead lets the reward run its course before
            // the close, so success is expected rather than a failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Backend.closeAd(root());
            Backend.await(() -> events.contains("close"));
            settle();
            // Each round must record exactly success then close; clearing the list lets the next
            // round check only its own events.
            assertEquals(Arrays.asList("success", "close"), events);
            events.clear();
            // shown changes on each pass, so the lambda needs a final copy; the log must grow by
            // one per round, reaching 1 and then 2.
            int logged = shown;
            Backend.await(() -> backend.server.adLog.size() == logged);
        }
        Backend.await(() -> ShadowToast.showedToast("记录成功"));
    }

    @Test
    public void loadShowRewardShowsTheLoadedAdAndReportsItsRewardOnce() throws Exception {
        if ("virtual".equals(adType)) return;
        Ads.loadShowReward(activity, () -> events.add("ok"), e -> events.add("err " + e), () -> events.add("gone"));
        Backend.await(this::adShown);
        settle();
        assertFalse(events.toString(), events.contains("ok"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Backend.closeAd(root());
        Backend.await(() -> events.contains("ok"));
        settle();
        // the load's close may run once the ad has loaded; the show ends with ok then gone, once
        assertEquals(events.toString(), Arrays.asList("ok", "gone"), events.subList(events.size() - 2, events.size()));
        // ok may appear only once across both the load and the show.
        assertEquals(events.toString(), 1, Collections.frequency(events, "ok"));
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("err")));
        Backend.await(() -> backend.server.adLog.size() == 1);
    }

    @Test
    public void bannerLandsInItsContainer() throws Exception {
        LinearLayout container = new LinearLayout(activity);
        Backend.content(activity).addView(container);
        Ads.showBanner(activity, container, () -> events.add("shown"), e -> events.add("error " + e), () -> { });
        Backend.await(() -> !events.isEmpty());
        // For sigmob a banner is expected to fail, so only an error as the first event is
        // required.
        if ("sigmob".equals(adType)) {
            assertTrue(events.get(0).startsWith("error"));
            return;
        }
        assertEquals("shown", events.get(0));
        // Exactly one child shows the ad view went into the given container rather than elsewhere
        // on screen.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdLandsInItsContainerAndReportsShown() throws Exception {
        if ("virtual".equals(adType)) return;
        LinearLayout container = new LinearLayout(activity);
        Backend.content(activity).addView(container);
        Ads.showNative(activity, container, () -> events.add("shown"), e -> events.add("error " + e), () -> { });
        Backend.await(() -> events.contains("shown"));
        assertEquals(1, container.getChildCount());
        // all but these two post the show to the ad log
        if (!Arrays.asList("sigmob", "baidu").contains(adType)) Backend.await(() -> backend.server.adLog.size() == 1);
    }

    @Test
    public void failedReplyReachesTheFailureCallback() throws Exception {
        // Both reward endpoints answer with code 0, so whichever one a provider calls, the show
        // must end in its failure callback.
        backend.server.replies().put("/api/ad/app_ad_reward", new JSONObject().put("code", 0).put("msg", "无广告"));
        backend.server.replies().put("/api/ad/virtual_ad_reward", new JSONObject().put("code", 0).put("msg", "无广告"));
        Ads.showRewardSuccess(activity, () -> events.add("success"), s -> events.add("fail " + s), () -> { });
        Backend.await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("fail"));
        if ("virtual".equals(adType)) return;
        events.clear();
        // For the other types, a load on the same replies must report error and then close, with
        // no loaded in between.
        Ads.loadReward(activity, () -> events.add("loaded"), e -> events.add("error"), () -> events.add("close"));
        Backend.await(() -> events.contains("close"));
        assertEquals(Arrays.asList("error", "close"), events);
    }
}
