// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served by the registry): only the
// members AdsBaidu and its listeners call; a load succeeds for a non-empty placement id once the SDK
// is started, and an ad is a plain placeholder (adstandin.Placeholder) with a close button.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.Placeholder;

/** Loads, then shows in the container; its close button skips and dismisses the splash. */
public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void loadAndShow(ViewGroup container) {
        Placeholder.post(() -> {
            if (!MobadsSdk.served(adPlaceId)) {
                listener.onAdFailed("no ad for " + adPlaceId);
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            Placeholder.showIn(container, adPlaceId, () -> {
                listener.onAdSkip();
                listener.onAdDismissed();
            });
            listener.onAdPresent();
            listener.onAdExposed();
        });
    }
}
