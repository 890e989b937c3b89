/*
 * Contract for ad providers. Its default overloads fill unused callbacks with null and forward to
 * the abstract callback-style methods. ERewardState lists the reward outcomes and prints as its
 * message. showReward still runs onClose for noInit, noReady and disable. loadReward keeps
 * reloading for as long as the implementation calls repeat.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

public interface IAds {
    enum ERewardState {
        fail("不成功"),
        success("成功"),
        disable("后台不启用, 没有初始化"),
        noInit("没有初始化"),
        noReady("没有准备"),
        dropOut("中途退出");
        private String msg;
        ERewardState(String msg) {
            this.msg = msg;
        }

        /**
         * toString returns the message, so logging a state or concatenating it prints, for
         * example, 没有初始化 for noInit.
         */
        @Override public String toString() { return msg; }
    }
    default void initSDKAd(Activity a,  Action success) {
        initSDKAd(a, success, null);
    };
    /** 加载开屏广告 */
    default void showSplash(Activity a) {
        showSplash(a, null);
    };
    /** 加载开屏广告 */
    default void showSplash(Activity a, Action showSuccess, Action1<String> failure, Action close) {
        // Only showSuccess is forwarded, as the splash-finish callback; failure and close are
        // dropped.
        showSplash(a, showSuccess);
    };

    default void showInterstitial(Activity a) {
        showInterstitial(a, null);
    };
    default void showInterstitial(Activity a, Action close) {
        showInterstitialSuccess(a, null, null, close);
    };
    default void showBanner(Activity a, ViewGroup viewGroup) {
        showBannerSuccess(a, viewGroup, null, null, null);
    };
    /** 信息流广告 */
    default void showFeedAd(Activity a, Action showSuccess, Action1<String> failure, Action close) {};

    default void showNative(Activity a, ViewGroup viewGroup) {
        showNativeSuccess(a, viewGroup, null, null, null);
    };
    default void showReward(Activity a,  Action onClose) {
        // onClose is passed as the reward's call callback and is also run for noInit, noReady and
        // disable; fail, success and dropOut do not trigger it from here.
        showRewardSuccess(a, onClose, sta -> {
            if (sta == ERewardState.noInit ||
                    sta == ERewardState.noReady ||
                    sta == ERewardState.disable) {
                if (onClose != null) onClose.invoke();
            }
        }, null);
    };
    default void showRewardSuccess(Activity a, Action callAd) {
        showRewardSuccess(a, callAd, null, null);
    };

    void initSDKAd(Activity a,  Action success, Action failure);
    void loadRewardAndAdClose(Activity a, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat);
    void showInterstitialSuccess(Activity a, Action callAd, Action1<String> full, Action close);
    void showRewardSuccess(Activity a, Action call, Action1<ERewardState> failure, Action onClose);
    void showBannerSuccess(Activity a,ViewGroup viewGroup, Action load, Action1<String> failure, Action close);
    void showNativeSuccess(Activity a,ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close);
    /** 加载开屏广告 */
    void showSplash(Activity a, Action actionSplashFinish);

    // 默认方法
    default void loadReward(Activity a,  Action load, Action1<String> failure, Action adClose) {
        // Each repeat starts a fresh loadReward with the same arguments, and its Boolean is
        // ignored.
        loadRewardAndAdClose(a, load, failure, adClose, /*repeat*/success -> {
            loadReward(a, load, failure, adClose);
        });
    }
}
