// Stand-in for the vivo ad SDK (com.vivo.*, not served by the registry): only the members the
// vivo adapter calls; a placement holds the ads put in stock for it (by price), and a load reports
// them, or no ad when there are none.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstandin.Placeholder;

public class VivoNativeAd {
    private static final Map<String, int[]> STOCK = new HashMap<>();
    private final NativeAdParams params;
    private final NativeAdListener listener;

    /** Puts ads with these prices in stock for the placement; none leaves it empty. */
    public static void stock(String posId, int... prices) {
        STOCK.put(posId, prices);
    }

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Reports up to adCount ads from the placement's stock, or no ad. */
    public void loadAd() {
        Placeholder.post(() -> {
            int[] prices = STOCK.getOrDefault(params.posId, new int[0]);
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 0; i < prices.length && i < params.adCount; i++) {
                ads.add(new NativeResponse(prices[i], "vivo " + params.posId + " " + (i + 1), listener));
            }
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(40218, "no ad for " + params.posId));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
