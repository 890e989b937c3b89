package com.prilatec.libs.ad;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

/**
 * Reward video listener. Both a close and a failure set needReload. A close also starts the next
 * load, passing on the same success, fail and com.
 */
class AdsBaidu$8 implements RewardVideoAd.RewardVideoAdListener {
    final AdsBaidu ads;
    final String sg_ad_id;
    final Activity that;
    final Activity activity;
    final Action success;
    final Action1 fail;
    final Action com;

    AdsBaidu$8(AdsBaidu ads, String sg_ad_id, Activity that, Activity activity, Action success, Action1 fail,
            Action com) {
        this.ads = ads;
        this.sg_ad_id = sg_ad_id;
        this.that = that;
        this.activity = activity;
        this.success = success;
        this.fail = fail;
        this.com = com;
    }

    @Override
    public void onVideoDownloadSuccess() {
        App.v("百度广告联盟 激励视频 onVideoDownloadSuccess,isReady=" + ads.mRewardVideoAd.isReady());
    }

    @Override
    public void onVideoDownloadFailed() {
        App.v("百度广告联盟 激励视频 onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        App.v("百度广告联盟 激励视频 playCompletion");
    }

    @Override
    public void onRewardVerify(boolean success) {
        App.v("百度广告联盟 激励视频 onRewardVerify: " + success);

    }

    @Override
    public void onAdSkip(float progress) {
        App.v("百度广告联盟 激励视频 onSkip: " + progress);

    }

    @Override
    public void onAdLoaded() {
        App.v("百度广告联盟 激励视频 onAdLoaded");

    }

    @Override
    public void onAdShow() {
        App.v("百度广告联盟 激励视频 onAdShow");

    }

    @Override
    public void onAdClick() {
        App.v("百度广告联盟 激励视频 onAdClick");

    }

    @Override
    public void onAdClose(float progress) {
        App.v("百度广告联盟 激励视频 广告关闭 onAdClose"+ progress);
        ads.needReload = true;
        // Only a progress of at least 1.0 counts as a finished view. In that case the reward is
        // logged to the server and actionRewardFinish runs. Any lower value, such as 0.5, runs
        // actionRewardClose instead.
        if (progress >= 1.0) {
            Map map = App.buildParams();
            map.put("json", "");
            map.put("state_text", "百度广告联盟 广告激励视频 广告获取奖励");
            map.put("sg_ad_id", sg_ad_id);
            map.put("eCPM", ads.mRewardVideoAd.getECPMLevel());
            // The server reply only produces a toast, whether it fails or not, and
            // actionRewardFinish does not wait for it.
            App.posts("/api/ad_ecpm/ad_log", map, rt -> {

                if (rt.isFail()) {
                    App.toast(that, rt.value("msg"));
                    return;
                }

                App.toast(that, rt.value("msg"));
            });

            if (ads.actionRewardFinish != null) ads.actionRewardFinish.invoke();
        } else {
            App.toast(that, "关闭广告");
            if (ads.actionRewardClose != null) ads.actionRewardClose.invoke();
        }
        // Both branches reach this reload, so a new reward ad is requested after every close.
        ads.loadReward(activity, success, fail, com);

    }

    @Override
    public void onAdFailed(String reason) {
        App.v("百度广告联盟 激励视频 onAdFailed" + reason);
        // A failure only marks needReload; it never calls fail or com.
        ads.needReload = true;
    }
}
