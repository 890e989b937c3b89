/*
 * Connects the app's ad slots to the Mobads SDK for rewarded video and splash, and to TTAdSdk for
 * banner and native express ads. Before each load, the ad's code id is fetched from the app's
 * server. initSDKAd has to succeed first, and it starts both SDKs with the one app_id from the ad
 * config. Rewarded video takes two steps: loadRewardAndAdClose creates and loads mRewardVideoAd,
 * and showRewardSuccess later plays it. RewardVideoListener sets needReload on a close or failure
 * and starts the next load. Splash and reward impressions are logged to the server with their eCPM
 * level.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.MobadsSdk;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.prilatec.libs.utils.UIUtils;

import java.util.List;
import java.util.Map;

/** 百度广告联盟：激励视频与开屏，Banner 经穿山甲 */
public class AdsBaidu extends AdsBase {
    /**
     * Replaced by each successful loadRewardAndAdClose reply. It stays null until the first one
     * succeeds, which showRewardSuccess reports as noInit.
     */
    RewardVideoAd mRewardVideoAd;
    /**
     * Kept on the instance so SplashListener.onADLoaded can read its eCPM level for the log post.
     */
    SplashAd splashAD;
    /** 激励视频关闭或失败后需要重新加载 */
    boolean needReload;

    @Override
    public void initSDKAd(Activity activity, Action success, Action failure) {
        // Returns at once only when both SDKs are already up. If just one is, the config is
        // fetched again and both init calls run again.
        if (MobadsSdk.isInit() && TTAdSdk.isSdkReady()) {
            if (success != null) success.invoke();
            return;
        }
        App.postsHtml("/api/ad_config/config", null, res -> {
            // A failing reply shows its msg as a toast before failure runs, while a request error
            // at the end runs failure with no toast.
            if (res.isFail()) {
                App.toast(activity, res.value("msg"));
                if (failure != null) failure.invoke();
                return;
            }
            // The same app_id from data is passed to both MobadsSdk.init and the TTAdConfig
            // builder.
            String appId = res.obj("data").value("app_id");
            // MobadsSdk.init reports failure through its boolean, and on false TTAdSdk is never
            // initialised or started.
            if (!MobadsSdk.init(activity, appId)) {
                if (failure != null) failure.invoke();
                return;
            }
            TTAdSdk.init(activity, new TTAdConfig.Builder().appId(appId).build());
            // success runs only from TTAdSdk's start callback, so a caller waits until the banner
            // SDK is ready as well as Mobads.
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
        // With no interstitial, full gets the explanatory text and close runs straight after, so
        // callers never wait on an ad. callAd is not invoked here.
        if (full != null) full.invoke("百度广告联盟 无插屏");
        if (close != null) close.invoke();
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action load, Action1<String> failure, Action close) {
        // Banner and native slots both go through showExpress and differ only in the server path
        // that returns the code id.
        showExpress("/api/ad/app_ad_banner", activity, viewGroup, load, failure, close);
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        showExpress("/api/ad/app_ad_native", activity, viewGroup, showSuccess, failure, close);
    }

    /** 模板广告放进 viewGroup */
    private void showExpress(String path, Activity activity, ViewGroup viewGroup, Action success, Action1<String> failure, Action close) {
        // A failing reply runs failure with its msg and then close. Otherwise one express ad is
        // requested and BannerLoadListener handles the result.
        App.posts(path, null, res -> {
            if (res.isFail()) {
                if (failure != null) failure.invoke(res.value("msg"));
                if (close != null) close.invoke();
                return;
            }
            // The accepted width is the screen width in dp from UIUtils, with 0 passed as the
            // height. setAdCount(1) matches the listener using only the first ad returned.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(res.obj("data").value("ad_id"))
                    .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                    .setAdCount(1)
                    .build();
            // A new TTAdNative is created on every call, bound to the given activity.
            TTAdSdk.getAdManager().createAdNative(activity)
                    .loadBannerExpressAd(adSlot, new BannerLoadListener(this, failure, close, viewGroup, success, activity));
        });
    }

    @Override
    public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        // A failing reply runs failure with its msg and then adClose, and no ad object is created.
        App.posts("/api/ad/app_ad_reward", null, res -> {
            if (res.isFail()) {
                if (failure != null) failure.invoke(res.value("msg"));
                if (adClose != null) adClose.invoke();
                return;
            }
            App.JsonValue data = res.obj("data");
            // Cleared before the new ad is built, so an earlier close or failure no longer forces
            // noReady. Readiness then depends only on isReady.
            needReload = false;
            // The listener gets the same activity twice, once for toasts and once for the
            // follow-up load, plus data.id as the server row id for the reward log.
            mRewardVideoAd = new RewardVideoAd(activity, data.value("ad_id"),
                    new RewardVideoListener(this, data.value("id"), activity, activity, load, failure, adClose));
            mRewardVideoAd.load();
            // load runs as soon as loading starts, not when the video is ready. onAdLoaded only
            // logs.
            if (load != null) load.invoke();
        });
    }

    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        // Stored on the instance rather than handed to the ad, because
        // RewardVideoListener.onAdClose picks one when the video closes: finish for a full watch,
        // close for an early exit. Both end with onClose.
        actionRewardFinish = () -> {
            if (call != null) call.invoke();
            if (onClose != null) onClose.invoke();
        };
        actionRewardClose = () -> {
            if (failure != null) failure.invoke(ERewardState.dropOut);
            if (onClose != null) onClose.invoke();
        };
        // Before any load, mRewardVideoAd is null, so the state is noInit. After a close or
        // failure has set needReload, or while isReady is false, it is noReady. Only when neither
        // holds does state stay null and the video play.
        ERewardState state = mRewardVideoAd == null ? ERewardState.noInit
                : needReload || !mRewardVideoAd.isReady() ? ERewardState.noReady : null;
        if (state != null) {
            // Either unready case reports its state and then onClose, the same pair of calls an
            // early exit produces.
            if (failure != null) failure.invoke(state);
            if (onClose != null) onClose.invoke();
            return;
        }
        mRewardVideoAd.show();
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        // Stored before the request, so it is already set when any path calls jumpMainActivity.
        // Those paths are a failing reply here, and SplashListener's dismissal or failure.
        this.actionSplashFinish = actionSplashFinish;
        App.posts("/api/ad/app_ad_splash", null, res -> {
            if (res.isFail()) {
                jumpMainActivity();
                return;
            }
            App.JsonValue data = res.obj("data");
            splashAD = new SplashAd(activity, data.value("ad_id"), new SplashListener(this, data.value("id"), activity));
            // Loading and showing happen in one call, with the splash drawn into the activity's
            // content view.
            splashAD.loadAndShow(activity.findViewById(android.R.id.content));
        });
    }

    /**
     * Turns the load result into a banner. An error, an empty list and a null first element each
     * run fail with a message and then com. A usable first ad gets render and dislike listeners
     * and is rendered.
     */
    static class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
        final AdsBaidu ads;
        final Action1 fail;
        final Action com;
        final ViewGroup adContainer;
        final Action success;
        /**
         * The activity that setDislikeCallback binds the dislike dialog to.
         */
        final Activity that;

        BannerLoadListener(AdsBaidu ads, Action1 fail, Action com, ViewGroup adContainer, Action success, Activity that) {
            this.ads = ads;
            this.fail = fail;
            this.com = com;
            this.adContainer = adContainer;
            this.success = success;
            this.that = that;
        }

        @Override
        public void onError(int code, String message) {

            App.v("banner load fail: errCode: " + code + ", errMsg: " + message);
            if (fail != null) {
                fail.invoke("banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            if (com != null) {
                com.invoke();
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

            // Null and empty both count as no ad, since a size can't be below zero.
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

            // Only the first ad is used, matching setAdCount(1); any further ads in the list are
            // ignored.
            TTNativeExpressAd mTTAd = list.get(0);
            if (mTTAd != null) {
                mTTAd.setExpressInteractionListener(new BannerRenderListener(this));
                mTTAd.setDislikeCallback(that, new BannerDislikeCallback(this));
                // Nothing is shown until rendering finishes. BannerRenderListener then either adds the
                // view or reports the failure.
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

    /**
     * Render callbacks for the single banner chosen in BannerLoadListener. Every outcome is
     * reported through that listener's fail or success actions, and com always runs last.
     */
    static class BannerRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        final BannerLoadListener loadListener;

        BannerRenderListener(BannerLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onAdClicked(View view, int type) {
            App.v("banner clicked");
        }

        @Override
        public void onAdShow(View view, int type) {
            App.v("banner showed");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // On render failure the container is left untouched, so a banner already in it stays.
            // Only fail and com run.
            App.v("banner renderFail, errCode" + code + ", errMsg: " + msg);
            if (loadListener.fail != null) {
                loadListener.fail.invoke("banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            if (loadListener.com != null) {
                loadListener.com.invoke();
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            App.v("banner render success");

            // The container is emptied first, so a repeated banner request on the same container
            // replaces the old view instead of stacking under it.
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

    /**
     * Picking a dislike reason empties the container without calling fail, success or com. onShow
     * and onCancel do nothing.
     */
    static class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
        final BannerLoadListener loadListener;

        BannerDislikeCallback(BannerLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {

            App.v("banner closed");
            loadListener.adContainer.removeAllViews();
        }

        @Override
        public void onCancel() {

        }
    }

    static class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
        final AdsBaidu ads;
        /**
         * Server row id from data.id, sent as sg_ad_id in the reward log.
         */
        final String sg_ad_id;
        final Activity that;
        final Activity activity;
        final Action success;
        final Action1 fail;
        final Action com;

        RewardVideoListener(AdsBaidu ads, String sg_ad_id, Activity that, Activity activity, Action success, Action1 fail,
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
            // Reads ads.mRewardVideoAd, which is this listener's ad unless a later load has
            // replaced it.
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
            // Set on every close, so showRewardSuccess reports noReady until a new load clears it,
            // even if the SDK reports ready.
            ads.needReload = true;
            // Progress of 1.0 or more counts as a full watch. For example, closing at 0.6 takes
            // the else branch and reports dropOut, while closing at 1.0 logs the reward and runs
            // actionRewardFinish.
            if (progress >= 1.0) {
                Map map = App.buildParams();
                map.put("json", "");
                map.put("state_text", "百度广告联盟 广告激励视频 广告获取奖励");
                map.put("sg_ad_id", sg_ad_id);
                map.put("eCPM", ads.mRewardVideoAd.getECPMLevel());
                // Nothing waits on this post: its reply only raises a toast, and
                // actionRewardFinish runs right after without waiting for it.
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
            // Runs after both branches and passes on the callbacks captured by the first load, so
            // another video is requested whether or not the reward was earned.
            ads.loadReward(activity, success, fail, com);

        }

        @Override
        public void onAdFailed(String reason) {
            App.v("百度广告联盟 激励视频 onAdFailed" + reason);
            // Marks the ad unusable without retrying. showRewardSuccess keeps reporting noReady
            // until a load clears needReload.
            ads.needReload = true;
        }
    }

    /**
     * Dismissal and failure both end the splash through jumpMainActivity. onADLoaded posts a log
     * with sg_ad_id and the splash's eCPM level, and the other callbacks only log.
     */
    static class SplashListener implements SplashInteractionListener {
        final AdsBaidu ads;
        final String sg_ad_id;
        final Activity that;

        SplashListener(AdsBaidu ads, String sg_ad_id, Activity that) {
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

        @Override
        public void onADLoaded() {
            App.v("百度联盟 开屏广告 onADLoaded");

            Map map = App.buildParams();
            map.put("json", "");
            map.put("state_text", "百度联盟 开屏广告成功展示 广告获取奖励");
            map.put("sg_ad_id", sg_ad_id);
            // ads.splashAD is assigned before loadAndShow is called, so it is already set when
            // this callback runs.
            map.put("eCPM", ads.splashAD.getECPMLevel());
            App.posts("/api/ad_ecpm/ad_log", map, rt -> {

                if (rt.isFail()) {
                    App.toast(that, rt.value("msg"));
                    return;
                }

                App.toast(that, rt.value("msg"));
            });
        }
    }
}
