// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.windmill.sdk.models.AdInfo;

import adstandin.Placeholder;

/** A banner view: once loaded it holds the placeholder ad, shown when it is attached. */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean autoAnimation;
    private boolean ready;
    private boolean shown;
    private AdInfo info;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd(WMBannerAdRequest request) {
        String id = request.getPlacementId();
        request.load(error -> {
            listener.onAdLoadError(error, id);
            listener.onBannerAdLoadFail(error, id);
        }, () -> {
            info = request.adInfo();
            removeAllViews();
            addView(Placeholder.view(getContext(), id, () -> {
                listener.onAdClosed(info);
                listener.onBannerAdClose(info);
            }));
            ready = true;
            listener.onAdLoadSuccess(id);
            listener.onBannerAdLoadSuccess();
            if (isAttachedToWindow()) shown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) shown();
    }

    private void shown() {
        if (shown) return;
        shown = true;
        listener.onAdShown(info);
        listener.onBannerAdShow(info);
    }
}
