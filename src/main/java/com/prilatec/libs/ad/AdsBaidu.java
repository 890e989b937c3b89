package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.MobadsSdk;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.prilatec.libs.utils.UIUtils;

/** 百度广告联盟：激励视频与开屏，Banner 经穿山甲 */
public class AdsBaidu extends AdsBase {
    RewardVideoAd mRewardVideoAd;
    SplashAd splashAD;
    /** 激励视频关闭或失败后需要重新加载 */
    boolean needReload;

    @Override
    public void initSDKAd(Activity activity, Action success, Action failure) {
        if (MobadsSdk.isInit() && TTAdSdk.isSdkReady()) {
            if (success != null) success.invoke();
            return;
        }
        App.postsHtml("/api/ad_config/config", null, res -> {
            if (res.isFail()) {
                App.toast(activity, res.value("msg"));
                if (failure != null) failure.invoke();
                return;
            }
            String appId = res.obj("data").value("app_id");
            if (!MobadsSdk.init(activity, appId)) {
                if (failure != null) failure.invoke();
                return;
            }
            TTAdSdk.init(activity, new TTAdConfig.Builder().appId(appId).build());
            TTAdSdk.start(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    if (success != null) success.invoke();
                }

                @Override
                public void fail(int code, String msg) {
                    App.v("百度广告联盟 Banner 初始化失败 " + code + " " + msg);
                    if (failure != null) failure.invoke();
                }
            });
        }, err -> {
            if (failure != null) failure.invoke();
        });
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action callAd, Action1<String> full, Action close) {
        if (full != null) full.invoke("百度广告联盟 无插屏");
        if (close != null) close.invoke();
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action load, Action1<String> failure, Action close) {
        showExpress("/api/ad/app_ad_banner", activity, viewGroup, load, failure, close);
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        showExpress("/api/ad/app_ad_native", activity, viewGroup, showSuccess, failure, close);
    }

    /** 模板广告放进 viewGroup */
    private void showExpress(String path, Activity activity, ViewGroup viewGroup, Action success, Action1<String> failure, Action close) {
        App.posts(path, null, res -> {
            if (res.isFail()) {
                if (failure != null) failure.invoke(res.value("msg"));
                if (close != null) close.invoke();
                return;
            }
            AdSlot adSlot = new AdSlot.Builder().setCodeId(res.obj("data").value("ad_id"))
                    .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                    .setAdCount(1)
                    .build();
            TTAdSdk.getAdManager().createAdNative(activity)
                    .loadBannerExpressAd(adSlot, new AdsBaidu$7(this, failure, close, viewGroup, success, activity));
        });
    }

    @Override
    public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        App.posts("/api/ad/app_ad_reward", null, res -> {
            if (res.isFail()) {
                if (failure != null) failure.invoke(res.value("msg"));
                if (adClose != null) adClose.invoke();
                return;
            }
            App.JsonValue data = res.obj("data");
            needReload = false;
            mRewardVideoAd = new RewardVideoAd(activity, data.value("ad_id"),
                    new AdsBaidu$8(this, data.value("id"), activity, activity, load, failure, adClose));
            mRewardVideoAd.load();
            if (load != null) load.invoke();
        });
    }

    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        actionRewardFinish = () -> {
            if (call != null) call.invoke();
            if (onClose != null) onClose.invoke();
        };
        actionRewardClose = () -> {
            if (failure != null) failure.invoke(ERewardState.dropOut);
            if (onClose != null) onClose.invoke();
        };
        ERewardState state = mRewardVideoAd == null ? ERewardState.noInit
                : needReload || !mRewardVideoAd.isReady() ? ERewardState.noReady : null;
        if (state != null) {
            if (failure != null) failure.invoke(state);
            if (onClose != null) onClose.invoke();
            return;
        }
        mRewardVideoAd.show();
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        this.actionSplashFinish = actionSplashFinish;
        App.posts("/api/ad/app_ad_splash", null, res -> {
            if (res.isFail()) {
                jumpMainActivity();
                return;
            }
            App.JsonValue data = res.obj("data");
            splashAD = new SplashAd(activity, data.value("ad_id"), new AdsBaidu$9(this, data.value("id"), activity));
            splashAD.loadAndShow(activity.findViewById(android.R.id.content));
        });
    }
}
