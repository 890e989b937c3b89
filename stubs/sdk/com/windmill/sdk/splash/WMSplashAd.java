// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

import adstandin.Placeholder;

/** Loads, then shows in the container (or over the activity); its close button closes the splash. */
public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(View container) {
        String id = request.getPlacementId();
        request.load(error -> listener.onSplashAdFailToLoad(error, id), () -> {
            listener.onSplashAdSuccessLoad(id);
            AdInfo info = request.adInfo();
            Runnable close = () -> listener.onSplashClosed(info, null);
            if (container instanceof ViewGroup) {
                Placeholder.showIn((ViewGroup) container, request.label(), close);
            } else {
                Placeholder.showOver(activity, request.label(), close);
            }
            listener.onSplashAdSuccessPresent(info);
        });
    }
}
