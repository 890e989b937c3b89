// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstandin.Placeholder;

/** Closing the shown placeholder counts as watching it to the end: complete, reward, close. */
public class TTRewardVideoAd extends StandInAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.showOver(activity, slot.getCodeId(), () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            Bundle extra = new Bundle();
            extra.putString("reward_extra_key_reward_name", "reward");
            extra.putInt("reward_extra_key_reward_amount", 1);
            listener.onRewardArrived(true, 0, extra);
            listener.onAdClose();
        });
        shown();
        listener.onAdShow();
    }
}
