// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import adstandin.Placeholder;

/** Closing the shown placeholder counts as watching it to the end: rewarded, then closed. */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        request.load(error -> listener.onVideoAdLoadError(error, id), () -> {
            ready = true;
            listener.onVideoAdLoadSuccess(id);
        });
    }

    public void show(HashMap<String, String> options) {
        String id = request.getPlacementId();
        Activity activity = Placeholder.current();
        if (!ready || activity == null) {
            listener.onVideoAdPlayError(new WindAdError(600, "ad not ready"), id);
            return;
        }
        ready = false;
        Placeholder.showOver(activity, id, () -> {
            listener.onVideoAdRewarded(id);
            listener.onVideoAdClosed(id);
        });
        listener.onVideoAdPlayStart(id);
    }
}
