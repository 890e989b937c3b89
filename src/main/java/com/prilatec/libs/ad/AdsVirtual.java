/*
 * Ad provider that serves in-house ads configured by the server instead of by an SDK.
 * Interstitial, banner, splash and reward calls each first post to an /api/ad/virtual_ad_*
 * endpoint. A failed response ends the flow with a failure callback, or with jumpMainActivity for
 * the splash. Otherwise the data object's id builds the matching ad class, and that ad's show is
 * called. When the ad reports it was shown, an /api/ad_ecpm/ad_log request records it and the
 * caller's success callback runs; initialization succeeds at once and reward loading completes
 * immediately.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.ad.virtual.AdBanner;
import com.prilatec.libs.ad.virtual.AdNewIntersititial;
import com.prilatec.libs.ad.virtual.AdReward;
import com.prilatec.libs.ad.virtual.AdSplash;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

/** 虚拟广告 */
public class AdsVirtual extends AdsBase {

    /**
     * There is no SDK to start, so success fires synchronously.
     */
    @Override public void initSDKAd(Activity activity, Action success, Action failure) {
        if (success != null) success.invoke();
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action callAd, Action1<String> full, Action close) {
        // A failed config response and any failure the ad itself reports both reach the caller as
        // the same message, 无广告.
        App.posts("/api/ad/virtual_ad_new_intersititial", null, jsonValue -> {
            if (jsonValue.isFail()) {
                if (full != null) full.invoke("无广告");
                return;
            }
            // id is the key the ad is built from, and it is also sent back as sg_ad_id when the
            // impression is logged.
            App.JsonValue obj = jsonValue.obj("data");
            String id = obj.value("id");
            String adIdNew = obj.value("ad_id");
            String userId = App.getUserId();
            AdNewIntersititial newIntersititial = new AdNewIntersititial(activity, id);
            newIntersititial.show(view -> {
                App.v("新插屏广告成功展示");
                Map<String, String> paramsMap = App.buildParams();
                // The log sends an empty json field and a fixed state_text that names the ad type.
                paramsMap.put("json", "");
                paramsMap.put("state_text", "新插屏广告成功展示 广告获取奖励");
                paramsMap.put("sg_ad_id", id);
                App.posts("/api/ad_ecpm/ad_log", paramsMap, jsonValue1 -> {
                    if (jsonValue1.isFail()) {
                        // The server's msg is toasted on both failure and success, so the user
                        // sees the logging result either way; the log request's error and
                        // completion callbacks are ignored.
                        App.toast(activity, jsonValue1.value("msg"));
                        return;
                    }
                    App.toast(activity, jsonValue1.value("msg"));
                },logError -> {}, () -> {});

                // callAd runs right after the log request is issued, not from its response, so the
                // caller neither waits for the logging result nor learns it.
                if (callAd != null) callAd.invoke();
            }, failed -> {
                if (full != null) full.invoke("无广告");
            }, closed -> {
                if (close != null) close.invoke();
            });
        });
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        // Same flow as the interstitial, except that the banner is shown inside the supplied
        // viewGroup.
        App.posts("/api/ad/virtual_ad_banner", null, jsonValue -> {
            if (jsonValue.isFail()) {
                if (failure != null) failure.invoke("无广告");
                return;
            }
            App.JsonValue obj = jsonValue.obj("data");
            String id = obj.value("id");
            String adIdNew = obj.value("ad_id");
            String userId = App.getUserId();
            AdBanner adBanner = new AdBanner(activity, id);
            adBanner.show(viewGroup, view -> {
                App.v("Banner广告成功展示");
                Map<String, String> paramsMap = App.buildParams();
                paramsMap.put("json", "");
                paramsMap.put("state_text", "Banner广告成功展示 广告获取奖励");
                paramsMap.put("sg_ad_id", id);
                App.posts("/api/ad_ecpm/ad_log", paramsMap, jsonValue1 -> {
                    if (jsonValue1.isFail()) {
                        App.toast(activity, jsonValue1.value("msg"));
                        return;
                    }
                    App.toast(activity, jsonValue1.value("msg"));
                }, logError -> {
                }, () -> {
                });

                if (showSuccess != null) showSuccess.invoke();
            }, error -> {
                if (failure != null) failure.invoke("无广告");
            }, onClose -> {
                if (close != null) close.invoke();
            });
        });
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        // The finish callback is stored on the instance before the request starts; the outcomes
        // below go through jumpMainActivity rather than invoking it directly.
        this.actionSplashFinish = actionSplashFinish;
        App.posts("/api/ad/virtual_ad_splash", null, jsonValue -> {
            if (jsonValue.isFail()) {
                jumpMainActivity();
                return;
            }
            App.JsonValue obj = jsonValue.obj("data");
            String id = obj.value("id");
            String adIdNew = obj.value("ad_id");
            String userId = App.getUserId();
            AdSplash adSplash = new AdSplash(activity, id);

            adSplash.show(view -> {
                App.v("开屏广告成功展示");
                // Navigation happens as soon as the splash shows, before the impression log is
                // sent. A failure to show also navigates, while close is ignored.
                jumpMainActivity();
                Map<String, String> paramsMap = App.buildParams();
                paramsMap.put("json", "");
                paramsMap.put("state_text", "开屏广告成功展示 广告获取奖励");
                paramsMap.put("sg_ad_id", id);
                App.posts("/api/ad_ecpm/ad_log", paramsMap, jsonValue1 -> {
                    if (jsonValue1.isFail()) {
                        App.toast(activity, jsonValue1.value("msg"));
                        return;
                    }
                    App.toast(activity, jsonValue1.value("msg"));
                }, logError -> {}, () -> {});
            }, newIntersititial -> jumpMainActivity(), onClose -> {});
        });
    }

    @Override
    public void showRewardSuccess(Activity activity,
                                  Action call,
                                  Action1<ERewardState> failure,
                                  Action adClose) {
        App.posts("/api/ad/virtual_ad_reward", null, jsonValue -> {
            if (jsonValue.isFail()) {
                // A failed config response maps to noInit, which IAds.showReward treats as a
                // reason to run its close callback.
                if (failure != null) failure.invoke(ERewardState.noInit);
                return;
            }
            App.JsonValue obj = jsonValue.obj("data");
            String id = obj.value("id");
            String adIdNew = obj.value("ad_id");
            String userId = App.getUserId();
            AdReward newIntersititial = new AdReward(activity, id);
            newIntersititial.show(view -> {
                App.v("激励视频广告成功展示");
                Map<String, String> paramsMap = App.buildParams();
                paramsMap.put("json", "");
                paramsMap.put("state_text", "激励视频广告成功展示 广告获取奖励");
                paramsMap.put("sg_ad_id", id);
                App.posts("/api/ad_ecpm/ad_log", paramsMap, jsonValue1 -> {
                    if (jsonValue1.isFail()) {
                        App.toast(activity, jsonValue1.value("msg"));
                        return;
                    }
                    App.toast(activity, jsonValue1.value("msg"));
                },logError -> {}, () -> {});

                if (call != null) call.invoke();
            }, state -> {
                // States reported by AdReward are passed through unchanged.
                if (failure != null) failure.invoke(state);
            }, closed -> {
                if (adClose != null) adClose.invoke();
            });
        });
    }

    @Override public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        // Nothing is preloaded: load and adClose fire at once and repeat is never called, so
        // IAds.loadReward ends after one pass.
        if (load != null) load.invoke();
        if (adClose != null) adClose.invoke();
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
    }

}
