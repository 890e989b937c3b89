// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import adstandin.Placeholder;

public class WMInterstitialAd {
    private final Activity activity;
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        request.load(error -> {
            listener.onInterstitialAdLoadFail(error, id);
            listener.onInterstitialAdLoadError(error, id);
        }, () -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess();
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    public void show(HashMap<String, String> options) {
        show(activity, options);
    }

    /** Shows over the activity; closing the placeholder ends play and closes. */
    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = request.adInfo();
        if (!ready) {
            listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_NOT_READY, info);
            return;
        }
        ready = false;
        Placeholder.showOver(activity, request.getPlacementId(), () -> {
            listener.onInterstitialAdPlayEnd(info);
            listener.onInterstitialAdClosed();
            listener.onInterstitialAdClosed(info);
        });
        listener.onInterstitialAdPlayStart(info);
    }
}
