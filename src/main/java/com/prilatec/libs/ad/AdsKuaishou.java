/*
 * Kuaishou ads, where every format follows one path. load posts to a server path, reads ad_id and
 * the record id from data, loads through KsAdSDK, and hands the ad and id to an OnLoaded callback.
 * Each show step wraps its actions with listener and reports the display through log. A reward ad
 * is stored by loadRewardAndAdClose and used up by exactly one showRewardSuccess, which picks the
 * finish or close action from whether onReward fired before onClose.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsAdSDK;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

/** 快手广告 */
public class AdsKuaishou extends AdsBase {
    /** 广告加载完成：广告与后台的广告记录 id */
    private interface OnLoaded {
        /**
         * id is the server's record id, data "id", which log later sends as sg_ad_id.
         */
        void invoke(KsAd ad, String id);
    }

    private KsAd rewardAd;
    private String rewardId;
    private Action1<Boolean> rewardRepeat;

    @Override
    public void initSDKAd(Activity activity, Action success, Action failure) {
        // An SDK that is already initialized skips the config request and succeeds at once.
        if (KsAdSDK.isInit()) {
            if (success != null) success.invoke();
            return;
        }
        App.postsHtml("/api/ad_config/config", null, res -> {
            if (res.isFail()) {
                App.toast(activity, res.value("msg"));
                if (failure != null) failure.invoke();
                return;
            }
            KsAdSDK.init(activity, res.obj("data").value("app_id"), new KsAdSDK.InitCallback() {
                @Override
                public void onSuccess() {
                    if (success != null) success.invoke();
                }

                @Override
                public void onFail(int code, String msg) {
                    App.v("快手广告 初始化失败 " + code + " " + msg);
                    if (failure != null) failure.invoke();
                }
            });
        }, err -> {
            if (failure != null) failure.invoke();
        });
    }

    /** 取广告位 id 并加载，服务器或 SDK 失败时 failure */
    private void load(String path, Action1<String> failure, OnLoaded loaded) {
        App.posts(path, null, res -> {
            if (res.isFail()) {
                // On a server failure no SDK load starts and loaded is never called.
                if (failure != null) failure.invoke(res.value("msg"));
                return;
            }
            App.JsonValue data = res.obj("data");
            KsAdSDK.load(data.value("ad_id"), new KsAdSDK.LoadListener() {
                @Override
                public void onLoaded(KsAd ad) {
                    loaded.invoke(ad, data.value("id"));
                }

                @Override
                public void onError(int code, String msg) {
                    if (failure != null) failure.invoke("快手广告 加载失败 " + code + " " + msg);
                }
            });
        }, err -> {
            // The network error text is passed to failure unchanged.
            if (failure != null) failure.invoke(err);
        });
    }

    /** 上报展示 */
    private void log(Activity activity, KsAd ad, String id, String stateText) {
        Map<String, Object> map = App.buildParams();
        map.put("json", "");
        map.put("eCPM", ad.getECPM());
        map.put("state_text", stateText);
        map.put("sg_ad_id", id);
        // The reply only produces a toast of its msg, whether it fails or not, and no caller waits
        // for it.
        App.posts("/api/ad_ecpm/ad_log", map, rt -> App.toast(activity, rt.value("msg")));
    }

    /**
     * Each null action makes that event do nothing.
     */
    private KsAd.AdListener listener(Action onShow, Action onReward, Action onClose) {
        return new KsAd.AdListener() {
            @Override
            public void onShow() {
                if (onShow != null) onShow.invoke();
            }

            @Override
            public void onReward() {
                if (onReward != null) onReward.invoke();
            }

            @Override
            public void onClose() {
                if (onClose != null) onClose.invoke();
            }
        };
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action callAd, Action1<String> full, Action close) {
        // A failed interstitial reports its message through full and then runs close. When the ad
        // shows, it is logged and callAd runs, and close runs again when the ad is closed.
        load("/api/ad/app_ad_new_intersititial", msg -> {
            if (full != null) full.invoke(msg);
            if (close != null) close.invoke();
        }, (ad, id) -> ad.show(activity, listener(() -> {
            log(activity, ad, id, "快手 插屏广告成功展示");
            if (callAd != null) callAd.invoke();
        }, null, close)));
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action load, Action1<String> failure, Action close) {
        load("/api/ad/app_ad_banner", failure, (ad, id) -> {
            // The container is cleared before showIn, so only the new ad is inside it.
            viewGroup.removeAllViews();
            ad.showIn(viewGroup, listener(() -> {
                log(activity, ad, id, "快手 Banner广告成功展示");
                if (load != null) load.invoke();
            }, null, close));
        });
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        load("/api/ad/app_ad_native", failure, (ad, id) -> {
            viewGroup.removeAllViews();
            ad.showIn(viewGroup, listener(() -> {
                log(activity, ad, id, "快手 原生广告成功展示");
                if (showSuccess != null) showSuccess.invoke();
            }, null, close));
        });
    }

    @Override
    public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        // Clearing rewardAd first means a show called before this load finishes gets noReady.
        rewardAd = null;
        rewardRepeat = repeat;
        load("/api/ad/app_ad_reward", msg -> {
            if (failure != null) failure.invoke(msg);
            if (adClose != null) adClose.invoke();
        }, (ad, id) -> {
            rewardAd = ad;
            rewardId = id;
            if (load != null) load.invoke();
        });
    }

    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        KsAd ad = rewardAd;
        if (ad == null) {
            if (failure != null) failure.invoke(ERewardState.noReady);
            if (onClose != null) onClose.invoke();
            return;
        }
        // The ad is taken out before showing, so a second show without a new load gets noReady.
        rewardAd = null;
        // repeat is captured now, so a later loadRewardAndAdClose that replaces rewardRepeat does
        // not change this show's callback.
        Action1<Boolean> repeat = rewardRepeat;
        // A one-element array lets the onReward lambda set the flag that the onClose lambda reads.
        boolean[] rewarded = {false};
        actionRewardFinish = () -> {
            log(activity, ad, rewardId, "快手 激励视频 广告获取奖励");
            if (call != null) call.invoke();
            if (onClose != null) onClose.invoke();
        };
        actionRewardClose = () -> {
            if (failure != null) failure.invoke(ERewardState.dropOut);
            if (onClose != null) onClose.invoke();
        };
        ad.show(activity, listener(null, () -> rewarded[0] = true, () -> {
            // For example, if the user closes before onReward, rewarded[0] is false, so
            // actionRewardClose reports dropOut and runs onClose, and then repeat receives false.
            Action done = rewarded[0] ? actionRewardFinish : actionRewardClose;
            done.invoke();
            if (repeat != null) repeat.invoke(rewarded[0]);
        }));
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        this.actionSplashFinish = actionSplashFinish;
        // Any load failure skips straight to jumpMainActivity. Closing a shown splash goes through
        // jumpWhenCanClick, which waits for onResume if the page is paused.
        load("/api/ad/app_ad_splash", msg -> jumpMainActivity(), (ad, id) ->
                ad.show(activity, listener(() -> log(activity, ad, id, "快手 开屏广告成功展示"), null, this::jumpWhenCanClick)));
    }
}
