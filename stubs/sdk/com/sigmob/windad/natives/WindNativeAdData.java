// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    private final String placementId;
    private final int index;
    private DislikeInteractionCallback dislikeCallback;

    WindNativeAdData(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getTitle() {
        return "原生广告 " + placementId;
    }

    public String getDesc() {
        return "第 " + index + " 条";
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Reports the exposure at once and each click on the click views. */
    public void bindViewForInteraction(View adView, List<View> clickViews, NativeADEventListener listener) {
        for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked());
        listener.onAdExposed();
    }
}
