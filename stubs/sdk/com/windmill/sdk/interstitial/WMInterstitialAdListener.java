// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** The SDK calls every form; a listener overrides the ones it uses. */
public interface WMInterstitialAdListener {
    default void onInterstitialAdLoadSuccess() { }

    default void onInterstitialAdLoadSuccess(String placementId) { }

    default void onInterstitialAdPreLoadSuccess() { }

    default void onInterstitialAdPreLoadFail(WindMillError error, String placementId) { }

    default void onInterstitialAdLoadFail(WindMillError error, String placementId) { }

    default void onInterstitialAdLoadError(WindMillError error, String placementId) { }

    default void onInterstitialAdPlayStart(AdInfo adInfo) { }

    default void onInterstitialAdPlayEnd(AdInfo adInfo) { }

    default void onInterstitialAdPlayError(WindMillError error, AdInfo adInfo) { }

    default void onInterstitialAdClicked(AdInfo adInfo) { }

    default void onInterstitialAdClosed() { }

    default void onInterstitialAdClosed(AdInfo adInfo) { }
}
