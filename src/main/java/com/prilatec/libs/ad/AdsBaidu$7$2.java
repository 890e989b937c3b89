package com.prilatec.libs.ad;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.prilatec.libs.utils.App;

class AdsBaidu$7$2 implements TTAdDislike.DislikeInteractionCallback {
    final AdsBaidu$7 loadListener;

    AdsBaidu$7$2(AdsBaidu$7 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {

    }

    /**
     * Picking a dislike reason only removes the banner. success, fail and com are not called here.
     */
    @Override
    public void onSelected(int i, String s, boolean b) {

        App.v("banner closed");
        loadListener.adContainer.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
