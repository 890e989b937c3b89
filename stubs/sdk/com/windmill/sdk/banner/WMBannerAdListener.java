// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.banner;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** The SDK calls every form; a listener overrides the ones it uses. */
public interface WMBannerAdListener {
    default void onAdLoadSuccess(String placementId) { }

    default void onBannerAdLoadSuccess() { }

    default void onAdLoadError(WindMillError error, String placementId) { }

    default void onBannerAdLoadFail(WindMillError error, String placementId) { }

    default void onAdShown(AdInfo adInfo) { }

    default void onBannerAdShow(AdInfo adInfo) { }

    default void onBannerAdShowError(WindMillError error, AdInfo adInfo) { }

    default void onAdClicked(AdInfo adInfo) { }

    default void onBannerAdClick(AdInfo adInfo) { }

    default void onAdClosed(AdInfo adInfo) { }

    default void onBannerAdClose(AdInfo adInfo) { }

    default void onAdAutoRefreshed(AdInfo adInfo) { }

    default void onAdAutoRefreshFail(WindMillError error, String placementId) { }
}
