// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** The older reward listener. */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayStart(AdInfo adInfo);

    void onVideoAdClicked(AdInfo adInfo);

    void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo);

    void onVideoAdClosed(AdInfo adInfo);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayEnd(AdInfo adInfo);

    void onVideoAdPlayError(WindMillError error, String placementId);
}
