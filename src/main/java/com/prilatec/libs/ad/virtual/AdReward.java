/*
 * Rewarded-video variant of the web-page ad: it covers the activity like the other full-screen ads
 * but reports failure as a reward state.
 */
package com.prilatec.libs.ad.virtual;

import android.app.Activity;
import android.view.View;

import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.core.Action1;

/** 虚拟激励视频广告 */
public class AdReward extends VirtualAd {
    public AdReward(Activity activity, String id) {
        super(activity, id);
    }

    public void show(Action1<View> shown, Action1<IAds.ERewardState> failed, Action1<View> closed) {
        // The WebView error text is dropped, and every load failure reaches the caller as
        // ERewardState.fail.
        showFull(shown, error -> failed.invoke(IAds.ERewardState.fail), closed);
    }
}
