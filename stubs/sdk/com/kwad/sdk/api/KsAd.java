// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; no file of the app shows its real API, so
// this small one is written from AdsKuaishou's calls): a load succeeds for a non-empty position
// id, and an ad is a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import adstandin.Placeholder;

/** One loaded ad; closing its placeholder counts as watching it to the end. */
public class KsAd {
    public interface AdListener {
        void onShow();

        void onReward();

        void onClose();
    }

    private final String posId;

    KsAd(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    /** Over the whole activity. */
    public void show(Activity activity, AdListener listener) {
        showIn(activity.findViewById(android.R.id.content), listener);
    }

    public void showIn(ViewGroup container, AdListener listener) {
        Placeholder.showIn(container, posId, () -> {
            listener.onReward();
            listener.onClose();
        });
        listener.onShow();
    }
}
