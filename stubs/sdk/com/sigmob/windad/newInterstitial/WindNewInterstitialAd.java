// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import adstandin.Placeholder;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        request.load(error -> listener.onInterstitialAdLoadError(error, id), () -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    /** Shows over the activity that is in front. */
    public void show(HashMap<String, String> options) {
        show(Placeholder.current(), options);
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.getPlacementId();
        if (!ready || activity == null) {
            listener.onInterstitialAdShowError(new WindAdError(600, "ad not ready"), id);
            return;
        }
        ready = false;
        Placeholder.showOver(activity, id, () -> listener.onInterstitialAdClosed(id));
        listener.onInterstitialAdShow(id);
    }
}
