package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.List;

/**
 * Banner load callback. Each failure path calls fail with a message and then com. Success is never
 * reported here; it only comes later, from rendering.
 */
class AdsBaidu$7 implements TTAdNative.NativeExpressAdListener {
    final AdsBaidu ads;
    final Action1 fail;
    final Action com;
    final ViewGroup adContainer;
    final Action success;
    final Activity that;

    AdsBaidu$7(AdsBaidu ads, Action1 fail, Action com, ViewGroup adContainer, Action success, Activity that) {
        this.ads = ads;
        this.fail = fail;
        this.com = com;
        this.adContainer = adContainer;
        this.success = success;
        this.that = that;
    }

    @Override
    public void onError(int i, String s) {

        App.v("banner load fail: errCode: " + i + ", errMsg: " + s);
        if (fail != null) {
            fail.invoke("banner load fail: errCode: " + i + ", errMsg: " + s);
        }

        if (com != null) {
            com.invoke();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        // A null or empty list is treated as a failure, not as a success with no ad.
        if (list == null || list.size() <= 0) {

            App.v("banner load success, but list is null");
            if (fail != null) {
                fail.invoke("banner load success, but list is null");
            }

            if (com != null) {
                com.invoke();
            }

            return;
        }

        App.v("banner load success");

        // Only the first ad is used, and any others in the list are ignored.
        TTNativeExpressAd mTTAd = list.get(0);
        if (mTTAd != null) {
            mTTAd.setExpressInteractionListener(new AdsBaidu$7$1(this));
            // The dislike callback is bound to the activity held in that.
            mTTAd.setDislikeCallback(that, new AdsBaidu$7$2(this));
            // Nothing is shown until rendering finishes. AdsBaidu$7$1 then either adds the view or
            // reports the failure.
            mTTAd.render();
        } else {
            App.v("请先加载广告或等待广告加载完毕后再展示广告");
            if (fail != null) {
                fail.invoke("返回的1个广告是空的");
            }

            if (com != null) {
                com.invoke();
            }
        }
    }
}
