package com.prilatec.libs.ad;

import android.app.Activity;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.prilatec.libs.utils.App;

import java.util.Map;

/**
 * Splash listener. A dismissal and a load failure both lead to jumpMainActivity, so a failed
 * splash still moves on.
 */
class AdsBaidu$9 implements SplashInteractionListener {
    final AdsBaidu ads;
    final String sg_ad_id;
    final Activity that;

    AdsBaidu$9(AdsBaidu ads, String sg_ad_id, Activity that) {
        this.ads = ads;
        this.sg_ad_id = sg_ad_id;
        this.that = that;
    }

    @Override
    public void onAdPresent() {
        App.v("百度联盟 开屏广告 onAdPresent");
    }

    @Override
    public void onAdClick() {
        App.v("百度联盟 开屏广告 onAdClick");
    }

    @Override
    public void onAdDismissed() {
        App.v("百度联盟 开屏广告 onAdDismissed");
        ads.jumpMainActivity();
    }

    @Override
    public void onAdFailed(String reason) {
        App.v("百度联盟 开屏广告 加载失败" + reason);
        ads.jumpMainActivity();
    }

    @Override
    public void onLpClosed() {
        App.v("百度联盟 开屏广告 onLpClosed");
    }

    @Override
    public void onAdExposed() {
        App.v("百度联盟 开屏广告 onAdExposed");
    }

    @Override
    public void onAdSkip() {
        App.v("百度联盟 开屏广告 onAdSkip");
    }

    @Override
    public void onAdCacheSuccess() {
        App.v("百度联盟 开屏广告 onAdCacheSuccess");

    }

    @Override
    public void onAdCacheFailed() {
        App.v("百度联盟 开屏广告 onAdCacheFailed");
    }

    /**
     * The ad log is posted as soon as the splash ad loads, not when it is dismissed. The eCPM is
     * read from splashAD at that moment.
     */
    @Override
    public void onADLoaded() {
        App.v("百度联盟 开屏广告 onADLoaded");

        Map map = App.buildParams();
        map.put("json", "");
        map.put("state_text", "百度联盟 开屏广告成功展示 广告获取奖励");
        map.put("sg_ad_id", sg_ad_id);
        map.put("eCPM", ads.splashAD.getECPMLevel());
        // The reply only shows its msg as a toast, whether it fails or not. Navigation does not
        // depend on it.
        App.posts("/api/ad_ecpm/ad_log", map, rt -> {

            if (rt.isFail()) {
                App.toast(that, rt.value("msg"));
                return;
            }

            App.toast(that, rt.value("msg"));
        });
    }
}
