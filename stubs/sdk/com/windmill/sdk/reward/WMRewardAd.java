// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import adstandin.Placeholder;

/**
 * Closing the shown placeholder counts as watching it to the end: play end, reward, close. An ad
 * holds one listener, the one set last in either form.
 */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardedAdListener listener;
    private WMRewardAdListener videoListener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardedAdListener listener) {
        this.listener = listener;
        videoListener = null;
    }

    /** The older listener form. */
    public void setRewardAdListener(WMRewardAdListener videoListener) {
        this.videoListener = videoListener;
        listener = null;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        request.load(error -> {
            if (listener != null) {
                listener.onRewardAdLoadError(error, id);
                listener.onRewardedAdLoadFail(error, id);
            } else videoListener.onVideoAdLoadError(error, id);
        }, () -> {
            ready = true;
            if (listener != null) {
                listener.onRewardAdLoadSuccess(id);
                listener.onRewardedAdLoadSuccess();
            } else videoListener.onVideoAdLoadSuccess(id);
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = request.adInfo();
        if (!ready) {
            if (listener != null) {
                listener.onRewardAdShowFail(WindMillError.ERROR_AD_NOT_READY, info);
                listener.onRewardedAdShowError(WindMillError.ERROR_AD_NOT_READY, info);
            } else videoListener.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
            return;
        }
        ready = false;
        Placeholder.showOver(activity, request.getPlacementId(), () -> {
            if (listener != null) {
                listener.onRewardAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardAdPlayClosed(info);
                listener.onRewardedAdClosed();
            } else {
                videoListener.onVideoAdPlayEnd(info);
                videoListener.onVideoRewarded(info, new WMRewardInfo(true));
                videoListener.onVideoAdClosed(info);
            }
        });
        if (listener != null) {
            listener.onRewardAdShowSuccess(info);
            listener.onRewardedAdShow(info);
            listener.onRewardAdPlayStart(info);
        } else videoListener.onVideoAdPlayStart(info);
    }

    public void destroy() {
        ready = false;
    }
}
