// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** The SDK calls every form; a listener overrides the ones it uses. */
public interface WMRewardedAdListener {
    default void onRewardAdLoadSuccess(String placementId) { }

    default void onRewardedAdLoadSuccess() { }

    default void onRewardedAdPreLoadSuccess() { }

    default void onRewardedAdPreLoadFail(WindMillError error, String placementId) { }

    default void onRewardAdLoadError(WindMillError error, String placementId) { }

    default void onRewardedAdLoadFail(WindMillError error, String placementId) { }

    default void onRewardAdShowSuccess(AdInfo info) { }

    default void onRewardedAdShow(AdInfo info) { }

    default void onRewardAdShowFail(WindMillError error, AdInfo info) { }

    default void onRewardedAdShowError(WindMillError error, AdInfo info) { }

    default void onRewardAdPlayStart(AdInfo info) { }

    default void onRewardAdPlayEnd(AdInfo info) { }

    default void onRewardAdPlayFail(WindMillError error, AdInfo info) { }

    default void onReward(AdInfo info) { }

    default void onRewardAdClicked(AdInfo info) { }

    default void onRewardedAdClicked(AdInfo info) { }

    default void onRewardAdPlayClosed(AdInfo info) { }

    default void onRewardedAdClosed() { }
}
