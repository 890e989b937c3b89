/*
 * Ad provider with no real ads. Initialization and the splash complete at once through their
 * callbacks. Interstitial, banner and reward requests report failure and then close,
 * synchronously. The native call does nothing.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

/** 空广告 */
public class AdsNone extends AdsBase {

    /**
     * Success fires at once, so callers waiting on initialization carry on.
     */
    @Override public void initSDKAd(Activity activity, Action success, Action failure) {
        if (success != null) success.invoke();
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action success, Action1<String> failure, Action close) {
        // Failure is reported before close, so a caller that reacts to both sees them in that
        // order.
        if (failure != null) failure.invoke("调用失败");
        if (close != null) close.invoke();
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        if (failure != null) failure.invoke("调用失败");
        if (close != null) close.invoke();
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
    }

    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        // noInit is one of the states that IAds.showReward treats as a reason to still run its
        // onClose callback.
        if (failure != null) failure.invoke(ERewardState.noInit);
        if (onClose!= null) onClose.invoke();
    }

    @Override public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        // repeat is never invoked, so IAds.loadReward does not reload against this provider.
        if (failure != null) failure.invoke("调用失败");
        if (adClose != null) adClose.invoke();
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        if (actionSplashFinish != null) actionSplashFinish.invoke();
    }
}
