// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.Placeholder;

/** A rendered splash shown over the activity; its close button closes it. */
public class CSJSplashAd extends StandInAd {
    public interface SplashInteractionListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** closeType of a close by the user's skip. */
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;

    private SplashInteractionListener listener;

    CSJSplashAd(AdSlot slot) {
        super(slot);
    }

    public void setSplashInteractionListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows now; the show is reported once a listener can hear it. */
    public void showAd(Activity activity) {
        Placeholder.showOver(activity, slot.getCodeId(), () -> listener.onSplashAdClose(this, CLOSE_TYPE_CLICK_SKIP));
        shown();
        Placeholder.post(() -> listener.onSplashAdShow(this));
    }
}
