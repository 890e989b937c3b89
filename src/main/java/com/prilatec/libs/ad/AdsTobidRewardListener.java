/*
 * Receives reward-video events from the WindMill SDK and turns them into the caller's callbacks
 * and the AdsTobid owner's actions. A one-element boolean array, shared with the caller, tracks
 * whether the current ad has granted its reward. Load success clears it, the reward event sets it,
 * and the close event reads it to choose between actionRewardFinish and actionRewardClose. Both
 * load outcomes end by running complete.
 */
package com.prilatec.libs.ad;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

class AdsTobidRewardListener implements WMRewardAdListener {

    // 用于标记激励视频是否已获得奖励
    private final boolean[] adFinish;
    private final Action success;
    private final Action complete;
    private final Activity that;
    private final Action1 fail;
    private final App.JsonValue json;
    private final Action1 adClose;
    private final WMRewardAd rewardVideoAd;
    final AdsTobid tobid;

    /**
     * Every callback except tobid and json is null-checked before use. The adFinish array
     * reference is stored as given, so flag writes here land in the caller's slot.
     */
    AdsTobidRewardListener(
            AdsTobid tobid, boolean[] adFinish,
            Action success, Action complete,
            WMRewardAd rewardVideoAd, Action1 adClose,
            Activity that, Action1 fail, App.JsonValue json
    ) {
        this.tobid = tobid;
        this.adFinish = adFinish;
        this.success = success;
        this.complete = complete;
        this.rewardVideoAd = rewardVideoAd;
        this.adClose = adClose;
        this.that = that;
        this.fail = fail;
        this.json = json;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        //激励视频广告拉取成功时会回调此方法，placementId 是广告位id
        App.v("广告激励视频 广告成功加载" + placementId);
        // Clearing on each load stops a reward from an earlier showing from counting at this ad's
        // close.
        adFinish[0] = false;
        if(success != null)success.invoke();
        if (complete != null)complete.invoke();
    }

    /**
     * 激励视频广告开始播放时会回调此方法
     */
    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + adInfo.toString());
    }

    /**
     * 激励视频广告被点击时会回调此方法
     */
    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        App.v("广告激励视频 广告被点击" + adInfo.toString());
    }

    /**
     * 激励视频广告获得激励时会回调此方法，可在此发放奖励
     */
    @Override
    public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
        App.v("广告激励视频 广告获取奖励" + adInfo.toString());
        adFinish[0] = true;
    }

    /**
     * 激励视频广告播放关闭时会回调此方法
     */
    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        App.v("广告激励视频 广告关闭" + adInfo.toString());
        // The ad is destroyed before any callback runs, so adClose and the owner's actions get an
        // instance that can no longer be shown.
        rewardVideoAd.destroy();
        boolean finish = adFinish[0];
        // adClose receives the reward flag. It runs before the log request and before the owner's
        // action.
        if (adClose != null)adClose.invoke(finish);


        if (finish) {
            Map<String, Object> params = App.buildParams();
            params.put("json",adInfo.toString());
            params.put("state_text","广告激励视频 广告获取奖励");
            // The ad log post does not block: the server message is toasted on success and on
            // failure alike, and actionRewardFinish below runs without waiting for it.
            App.posts("/api/ad_ecpm/ad_log", params, res -> {
                if (res.isFail()) {
                    App.toast(that, res.value("msg"));
                    return;
                }
                App.toast(that, res.value("msg"));
            });
            if (tobid.actionRewardFinish != null)tobid.actionRewardFinish.invoke();
        } else {
            App.toast(that, "关闭广告");
            if (tobid.actionRewardClose != null)tobid.actionRewardClose.invoke();
        }
    }

    /**
     * 激励视频广告视频拉取失败时会回调此方法
     */
    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        App.v("广告激励视频 广告加载失败" + error.toString());
        // The SDK error text goes through json.value before reaching fail, and complete still runs
        // afterwards.
        if (fail != null)fail.invoke(json.value(error.toString()));
        if (complete != null)complete.invoke();
    }

    /**
     * 激励视频广告播放结束时会回调此方法
     */
    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        App.v("广告激励视频 广告播放结束" + adInfo.toString());
    }

    /**
     * 激励视频广告播放出错时会回调此方法
     */
    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        App.v("广告激励视频 广告播放出错" + error.toString());
        // A play error is handled like an unrewarded close, except that the ad is not destroyed
        // and adClose is not called.
        if (tobid.actionRewardClose != null)tobid.actionRewardClose.invoke();
    }
}
