/*
 * Checks VivoCustomNativeAdapter as the WindMill SDK would drive it. Loading reports the ads and
 * their price, and a click on a connected ad reaches both the adapter listener and the ad's own
 * listener. Bidding results reach each underlying NativeResponse. Placements are filled beforehand
 * through VivoNativeAd.stock.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.prilatec.libs.ad.tobid.natives.NativeAdDemoRender;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.vivo.VivoCustomNativeAdapter;
import com.windmill.vivo.VivoNativeAdData;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdapterTest {
    /**
     * events records adapter-listener calls in order, and loaded keeps the ads passed to onLoaded.
     */
    private final List<String> events = new ArrayList<>();
    private final List<WMNativeAdData> loaded = new ArrayList<>();
    private Activity activity;
    private VivoCustomNativeAdapter adapter;

    @Before
    public void setUp() {
        // A LoginActivity is built only to serve as context and as a host for views.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        adapter = new VivoCustomNativeAdapter();
    }

    /** Loads the placement as the WindMill SDK does. */
    private void load(String placement) throws InterruptedException {
        // Requests 3 ads with empty maps, then waits for the first listener event, so a load that
        // never reports times out after 10 s.
        adapter.load(activity, placement, 3, new HashMap<>(), new HashMap<>(), new WMCustomNativeAdapter.Listener() {
            public void onLoaded(List<WMNativeAdData> ads, int ecpm) {
                loaded.addAll(ads);
                events.add("loaded " + ads.size() + " at " + ecpm);
            }

            public void onFailed(WMAdapterError error) {
                events.add("failed");
            }

            public void onClicked(WMNativeAdData ad) {
                events.add("clicked");
            }

            public void onShown(WMNativeAdData ad) {
                events.add("shown");
            }
        });
        Backend.await(() -> !events.isEmpty());
    }

    @Test
    public void loadReportsTheAdsAtTheFirstNonZeroPriceAndForwardsClicksExposuresAndBids() throws Exception {
        // Stocked at prices 0, 120 and 80. The zero is passed over, so onLoaded receives all three
        // ads at 120.
        VivoNativeAd.stock("vivo-1", 0, 120, 80);
        load("vivo-1");
        assertEquals("loaded 3 at 120", events.get(0));
        assertTrue(adapter.isReady());

        List<String> heard = new ArrayList<>();
        WMNativeAdData ad = loaded.get(1);
        ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            public void onADExposed(AdInfo info) { heard.add("exposed"); }
            public void onADClicked(AdInfo info) { heard.add("clicked"); }
            public void onADRenderSuccess(AdInfo info, android.view.View view, float w, float h) { }
            public void onADError(AdInfo info, com.windmill.sdk.WindMillError error) { }
        });
        WMNativeAdContainer container = new WMNativeAdContainer(activity);
        ad.connectAdToView(activity, container, new NativeAdDemoRender());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(container);
        // Clicking the rendered view gives shown then clicked on the adapter listener, and exposed
        // then clicked on the ad's own listener.
        container.getChildAt(0).performClick();
        assertEquals(List.of("shown", "clicked"), events.subList(1, 3));
        assertEquals(List.of("exposed", "clicked"), heard);

        // A win at "12.9" is stored as 12, with the fraction dropped, and a later loss at "150" as
        // 150, on every loaded ad.
        adapter.notifyBiddingResult(true, "12.9");
        for (WMNativeAdData each : loaded) assertEquals(Integer.valueOf(12), response(each).getWinPrice());
        adapter.notifyBiddingResult(false, "150");
        for (WMNativeAdData each : loaded) assertEquals(Integer.valueOf(150), response(each).getLossPrice());
    }

    private static NativeResponse response(WMNativeAdData ad) {
        // Reaches through the adapter's ad wrapper to the SDK's NativeResponse, where the bid
        // prices are read.
        return (NativeResponse) ((VivoNativeAdData) ad).getOriginNativeAdData();
    }

    @Test
    public void noAdsReportALoadFailure() throws Exception {
        // A placement stocked with no ads leads to a single failed event, with nothing loaded.
        VivoNativeAd.stock("vivo-empty");
        load("vivo-empty");
        assertEquals(List.of("failed"), events);
    }
}
