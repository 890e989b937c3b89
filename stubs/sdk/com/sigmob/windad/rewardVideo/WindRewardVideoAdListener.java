// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardVideoAdListener {
    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(String placementId);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WindAdError error, String placementId);

    void onVideoAdStartPlay(String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayError(WindAdError error, String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdRewarded(String placementId);

    void onVideoAdClosed(String placementId);
}
