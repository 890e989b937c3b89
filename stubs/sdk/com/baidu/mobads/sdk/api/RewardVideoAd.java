// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served by the registry): only the
// members AdsBaidu and its listeners call; a load succeeds for a non-empty placement id once the SDK
// is started, and an ad is a plain placeholder (adstandin.Placeholder) with a close button.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import adstandin.Placeholder;

/**
 * A rewarded video that plays for DURATION_MS once shown; its close button closes it with the
 * progress reached, and play to the end completes and verifies the reward.
 */
public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onRewardVerify(boolean success);

        void onAdSkip(float progress);

        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdClose(float progress);

        void onAdFailed(String reason);
    }

    public static final long DURATION_MS = 15_000;
    private final Activity activity;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener) {
        this.activity = activity;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (!MobadsSdk.served(adPlaceId)) {
                listener.onAdFailed("no ad for " + adPlaceId);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void show() {
        if (!ready) {
            listener.onAdFailed("not ready");
            return;
        }
        ready = false;
        long start = SystemClock.uptimeMillis();
        Runnable completion = () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
        };
        handler.postDelayed(completion, DURATION_MS);
        Placeholder.showOver(activity, adPlaceId, () -> {
            handler.removeCallbacks(completion);
            listener.onAdClose(Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION_MS));
        });
        listener.onAdShow();
    }
}
