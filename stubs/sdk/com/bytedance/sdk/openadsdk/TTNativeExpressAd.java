// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import adstandin.Placeholder;

/** A banner the SDK draws: render() makes its placeholder view and reports it. */
public class TTNativeExpressAd extends StandInAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Activity activity;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;

    TTNativeExpressAd(Activity activity, AdSlot slot) {
        super(slot);
        this.activity = activity;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setSlideIntervalTime(int ms) {
        slideIntervalTime = ms;
    }

    /** The close button stands for the dislike choice. */
    public void render() {
        View view = Placeholder.view(activity, slot.getCodeId(), () -> {
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "关闭", false);
        });
        view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        Placeholder.post(() -> {
            listener.onRenderSuccess(view, -1, -2);
            shown();
            listener.onAdShow(view, getInteractionType());
        });
    }

    public void destroy() {
        listener = null;
    }
}
