// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;

public class WindNativeUnifiedAd {
    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    /** Reports count ads for the placement. */
    public void loadAd(int count) {
        String id = request.getPlacementId();
        request.load(error -> listener.onAdError(error, id), () -> {
            List<WindNativeAdData> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) ads.add(new WindNativeAdData(id, i));
            listener.onAdLoad(ads, id);
        });
    }
}
