package com.prilatec.libs.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.utils.App;

/**
 * Render callbacks for the single banner chosen in AdsBaidu$7. Every outcome is reported through
 * that listener's fail or success actions, and com always runs last.
 */
class AdsBaidu$7$1 implements TTNativeExpressAd.ExpressAdInteractionListener {
    final AdsBaidu$7 loadListener;

    AdsBaidu$7$1(AdsBaidu$7 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        App.v("banner clicked");
    }

    @Override
    public void onAdShow(View view, int i) {
        App.v("banner showed");
    }

    /**
     * On a render failure, fail receives the same text that is logged, and then com runs.
     */
    @Override
    public void onRenderFail(View view, String s, int i) {
        App.v("banner renderFail, errCode" + i + ", errMsg: " + s);
        if (loadListener.fail != null) {
            loadListener.fail.invoke("banner renderFail, errCode" + i + ", errMsg: " + s);
        }

        if (loadListener.com != null) {
            loadListener.com.invoke();
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        App.v("banner render success");

        // Clearing first leaves the container holding only this banner when a later load renders
        // again.
        loadListener.adContainer.removeAllViews();
        loadListener.adContainer.addView(view);

        if (loadListener.success != null) {
            loadListener.success.invoke();
        }

        if (loadListener.com != null) {
            loadListener.com.invoke();
        }
    }
}
